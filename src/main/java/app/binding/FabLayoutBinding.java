/*
 * Binds the fab_layout views: a LinearLayout root with a FloatingActionButton, a FrameLayout and a
 * label TextView. Both inflate overloads end in bind, which looks the children up by ID and either
 * builds the binding or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabLayoutBinding {
    private final LinearLayout rootView;

    public final FloatingActionButton fab;

    public final FrameLayout frame;

    /**
     * Not a child lookup: bind fills it with the root itself, so it is the same object as
     * rootView.
     */
    public final LinearLayout content;

    public final TextView label;

    private FabLayoutBinding(
         LinearLayout rootView,
         FloatingActionButton fab,
         FrameLayout frame,
         LinearLayout content,
         TextView label
    ) {
        this.rootView = rootView;
        this.fab = fab;
        this.frame = frame;
        this.content = content;
        this.label = label;
    }


    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attaching, so the inflater has no parent to build layout
        // params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // A true attachToParent makes the next line call addView on parent, so parent must be
        // non-null in that case.
        final View root = inflater.inflate(LayoutIds.fab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FabLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ResourceIds.action_button;
            FloatingActionButton fab = ViewFinder.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = ResourceIds.frame_container;
            FrameLayout frame = ViewFinder.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // The root cast sits between lookups. If fab and frame are found and the root is not a
            // LinearLayout, ClassCastException is thrown before label is checked.
            final LinearLayout content = (LinearLayout) rootView;

            id = ResourceIds.label;
            TextView label = ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new FabLayoutBinding(
                 (LinearLayout) rootView,
                 fab,
                 frame,
                 content,
                 label
            );
        }
        // id names the lookup that failed; for example, it is frame_container when only the action
        // button was found.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
