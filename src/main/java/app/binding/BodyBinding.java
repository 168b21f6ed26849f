package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included body of the pager screen; its callers look up no child views in it.
 */
public final class BodyBinding {
    @NonNull
    private final View rootView;

    private BodyBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BodyBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BodyBinding(rootView);
    }
}
