/*
 * Wraps the text_item layout, whose root is itself the TextView, so inflate creates it and bind
 * simply casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;

/**
 * Binding whose root view is a single TextView.
 */
public final class TextItemBinding2 {
    private final TextView rootView;

    /**
     * Same object as rootView, because bind passes the one cast view to both.
     */
    public final TextView textView;

    private TextItemBinding2(
            final TextView rootView,
            final TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextItemBinding2 inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflated with parent only for layout params and attached only when attachToParent is
        // true, which then needs parent non-null.
        final View root = inflater.inflate(LayoutIds.text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextItemBinding2 bind(@NonNull final View rootView) {
        // An explicit check despite the NonNull annotation, so a null root fails with the message
        // rootView before the cast is tried.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There is no ID lookup; a root that is not a TextView throws ClassCastException here.
        final TextView textView = (TextView) rootView;

        return new TextItemBinding2(
                textView,
                textView
        );
    }
}
