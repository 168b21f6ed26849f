package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included form header; its callers look up no child views in it.
 */
public final class ToolbarBinding {
    @NonNull
    private final View rootView;

    private ToolbarBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ToolbarBinding(rootView);
    }
}
