package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included empty state of the image and text panel; its callers look up no child views in it.
 */
public final class EmptyStateBinding {
    @NonNull
    private final View rootView;

    private EmptyStateBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new EmptyStateBinding(rootView);
    }
}
