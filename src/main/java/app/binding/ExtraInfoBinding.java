/*
 * Wraps an included frame whose one required child is a progress bar. bind looks the bar up under
 * the given root and throws a NullPointerException naming the id when it is absent. It then casts
 * the root to FrameLayout, so callers get either a complete binding or an exception.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the extra info section that other layouts include: a frame holding a progress bar.
 */
public final class ExtraInfoBinding {
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    private ExtraInfoBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExtraInfoBinding bind(@NonNull View rootView) {
        final int id = R.id.progress_bar;
        final ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The cast throws ClassCastException if the included root is not a FrameLayout.
        return new ExtraInfoBinding((FrameLayout) rootView, progressBar);
    }
}
