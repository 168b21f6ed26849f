package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included title bar layout; its callers look up no child views in it.
 */
public final class TitleBarBinding {
    @NonNull
    private final View rootView;

    private TitleBarBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TitleBarBinding(rootView);
    }
}
