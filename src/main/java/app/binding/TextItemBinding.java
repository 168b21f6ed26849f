/*
 * Inflates or wraps a title row and resolves its single TextView. It fails with the view's
 * resource name when the view is missing. inflate always ends in bind, so both entry points apply
 * the same check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.R;
import viewutil.ViewFinder;

/** The layout text_title_item (a header row of the loyalty cards list). */
public final class TextItemBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textTitle;

    private TextItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.textTitle = textTitle;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the explicit addView so that bind receives the inflated row, not
        // the parent.
        final View root = inflater.inflate(R.layout.text_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding bind(@NonNull View rootView) {
        final int id = R.id.text_title;
        final TextView textTitle = ViewFinder.findChildViewById(rootView, id);
        if (textTitle == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
        // throws ClassCastException.
        return new TextItemBinding((FrameLayout) rootView, textTitle);
    }
}
