/*
 * Wraps an included view whose root is itself the RecyclerView, so getRoot and recyclerView return
 * the same view object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the included action row: the list it is.
 */
public final class ActionRowBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ActionRowBinding(@NonNull final View rootView) {
        this.rootView = rootView;
        // The cast throws ClassCastException if the bound view is not a RecyclerView.
        this.recyclerView = (RecyclerView) rootView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionRowBinding bind(@NonNull final View rootView) {
        // A null view is rejected at once with a NullPointerException naming rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActionRowBinding(rootView);
    }
}
