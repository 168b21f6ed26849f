/*
 * Wraps an included section that must contain a progress bar, keeping the root as a plain View so
 * any container type is accepted. bind is the only way to build it, since the constructor is
 * private: it looks up progress_bar under the root and throws a NullPointerException naming that
 * id if the bar is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the included footer section: the progress bar shown while its screen saves or loads.
 */
public final class FooterBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progressBar;

    private FooterBinding(@NonNull View rootView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FooterBinding bind(@NonNull View rootView) {
        final int id = R.id.progress_bar;
        final ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return new FooterBinding(rootView, progressBar);
    }
}
