package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included left panel of the frame container; its callers look up no child views in it.
 */
public final class LeftPanelBinding {
    @NonNull
    private final View rootView;

    private LeftPanelBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LeftPanelBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LeftPanelBinding(rootView);
    }
}
