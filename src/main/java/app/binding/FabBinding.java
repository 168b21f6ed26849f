package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included button section of the screen layout; its callers look up no child views in it.
 */
public final class FabBinding {
    @NonNull
    private final View rootView;

    private FabBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FabBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new FabBinding(rootView);
    }
}
