/*
 * Binds an included cell made of a label text and an icon inside a ConstraintLayout root. bind
 * looks up the label first and the icon second, then either returns a binding holding both or
 * throws a NullPointerException naming whichever was missing first. There is no inflate, so the
 * cell's view must already exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the included cell of the screen layout's header: a label and an icon in a ConstraintLayout
 * (the location screen's "choose a more accurate location" cell).
 */
public final class InteractionConditionEvaluator {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    private InteractionConditionEvaluator(@NonNull ConstraintLayout rootView, @NonNull TextView label,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.label = label;
        this.icon = icon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InteractionConditionEvaluator bind(@NonNull View rootView) {
        // Tracks the id being looked up so the throw below reports the failed one, e.g. R.id.icon
        // when only the icon is absent.
        int id;
        missingId: {
            id = R.id.label;
            TextView label = ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            return new InteractionConditionEvaluator((ConstraintLayout) rootView, label, icon);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
