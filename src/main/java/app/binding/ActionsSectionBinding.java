package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included actions section layout; its callers look up no child views in it.
 */
public final class ActionsSectionBinding {
    @NonNull
    private final View rootView;

    private ActionsSectionBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionsSectionBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActionsSectionBinding(rootView);
    }
}
