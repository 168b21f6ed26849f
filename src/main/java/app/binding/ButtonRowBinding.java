/*
 * Holds the views of the button_row layout in typed final fields, so callers reach them without
 * repeated lookups. inflate builds the view tree and passes its root to bind. bind finds each
 * required child by resource ID and wraps the included action row in its own ActionRowBinding. It
 * then returns a filled binding, or throws naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

import com.google.android.material.button.MaterialButton;

public final class ButtonRowBinding {
    /**
     * Same object as row, because bind casts the one root view for each.
     */
    private final LinearLayout rootView;

    public final LinearLayout row;

    public final Button button;

    public final ImageButton imageButton;

    public final MaterialButton materialButton;

    /**
     * Nested binding that ActionRowBinding.bind builds from the child found under action_row, not
     * the child view itself.
     */
    public final ActionRowBinding actionRow;

    public final LinearLayout layout;

    public final TextView tv;

    private ButtonRowBinding(
         LinearLayout rootView,
         LinearLayout row,
         Button button,
         ImageButton imageButton,
         MaterialButton materialButton,
         ActionRowBinding actionRow,
         LinearLayout layout,
         TextView tv
    ) {
        this.rootView = rootView;
        this.row = row;
        this.button = button;
        this.imageButton = imageButton;
        this.materialButton = materialButton;
        this.actionRow = actionRow;
        this.layout = layout;
        this.tv = tv;
    }


    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing parent lets the inflater build layout params for the root, and false defers
        // attaching. A true attachToParent needs a non-null parent, because addView is called on
        // it directly.
        final View root = inflater.inflate(LayoutIds.button_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break out of this block leaves id
        // at the first view not found. For example, a missing image_button is reported even though
        // primary_button was found.
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view message.
            final LinearLayout row = (LinearLayout) rootView;

            id = ResourceIds.primary_button;
            Button button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.image_button;
            ImageButton imageButton = ViewFinder.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            id = ResourceIds.material_button;
            MaterialButton materialButton = ViewFinder.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = ResourceIds.action_row;
            View actionRowView = ViewFinder.findChildViewById(rootView, id);
            if (actionRowView == null) {
                break missingId;
            }
            // ActionRowBinding.bind runs here, before row_layout and row_text are checked, so it
            // is called even if one of those later turns out missing.
            final ActionRowBinding actionRow = ActionRowBinding.bind(actionRowView);

            id = ResourceIds.row_layout;
            LinearLayout layout = ViewFinder.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = ResourceIds.row_text;
            TextView tv = ViewFinder.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            return new ButtonRowBinding(
                 (LinearLayout) rootView,
                 row,
                 button,
                 imageButton,
                 materialButton,
                 actionRow,
                 layout,
                 tv
            );
        }
        // Reached only through a break, so id is the ID whose lookup returned null, and
        // getResourceName turns it into the readable name used in the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
