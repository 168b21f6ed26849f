package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Holds the root of the included action row layout; its callers look up no child views in it.
 */
public final class ActionRowBinding {
    @NonNull
    private final View rootView;

    private ActionRowBinding(@NonNull final View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull final View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActionRowBinding(rootView);
    }
}
