/*
 * Inflates confirm_dialog with no parent, so the root gets no layout params from a parent, and
 * keeps only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.res.R;

/**
 * Binds the confirm_dialog layout, the content a confirm dialog shows under its title.
 */
public final class ConfirmDialogBinding {
    private final FrameLayout rootView;

    private ConfirmDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast requires the layout's root to be a FrameLayout, or it throws
        // ClassCastException.
        return new ConfirmDialogBinding((FrameLayout) inflater.inflate(R.layout.confirm_dialog, null, false));
    }
}
