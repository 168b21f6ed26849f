/*
 * Inflates add_card, or binds an existing view of it, and finds the add-card button among its
 * children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.R;
import viewutil.ViewFinder;

/** The layout add_card. */
public final class AddCardBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View buttonAddCard;

    private AddCardBinding(@NonNull LinearLayout rootView, @NonNull View buttonAddCard) {
        this.rootView = rootView;
        this.buttonAddCard = buttonAddCard;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and then added by hand when attachToParent is true, so
        // it still gets layout params from parent; a null parent with attachToParent true throws a
        // NullPointerException.
        final View root = inflater.inflate(R.layout.add_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddCardBinding bind(@NonNull View rootView) {
        final int id = R.id.button_add_card;
        final View buttonAddCard = ViewFinder.findChildViewById(rootView, id);
        if (buttonAddCard == null) {
            // The id's resource name goes into the message, so the missing view can be identified.
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a LinearLayout; any other root throws
        // ClassCastException.
        return new AddCardBinding((LinearLayout) rootView, buttonAddCard);
    }
}
