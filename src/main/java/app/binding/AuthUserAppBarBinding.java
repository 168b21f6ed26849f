/*
 * Binds the three views of the app bar's step header. inflate merges the layout into an existing
 * parent and then binds that parent. bind finds the toolbar, the step text and the progress bar
 * among rootView's children, and stops at the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the auth_user_app_bar layout, merged into the app bar that inflates it: the toolbar, the
 * step text and the step progress bar.
 */
public final class AuthUserAppBarBinding {
    private final View rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView stepProgressTextView;

    @NonNull
    public final LinearProgressIndicator progressBar;

    private AuthUserAppBarBinding(@NonNull View rootView, @NonNull Toolbar toolbar,
            @NonNull TextView stepProgressTextView, @NonNull LinearProgressIndicator progressBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.stepProgressTextView = stepProgressTextView;
        this.progressBar = progressBar;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout's views are merged into parent, which then is the binding's root.
     */
    @NonNull
    public static AuthUserAppBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing a parent with no attach flag attaches the inflated views to parent, and a merge
        // layout needs that parent to inflate at all.
        inflater.inflate(R.layout.auth_user_app_bar, parent);
        // The merged views now sit directly in parent, so parent is the view that is searched and
        // kept as the root.
        return bind(parent);
    }

    @NonNull
    public static AuthUserAppBarBinding bind(@NonNull View rootView) {
        int id;
        // Each step records its id before the lookup, so a break keeps the id of the first missing
        // view. For example, if toolbar is present but step_progress_text is not, id is
        // R.id.step_progress_text and step_progress_bar is never searched.
        missingId: {
            id = R.id.toolbar;
            final Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.step_progress_text;
            final TextView stepProgressTextView = ViewFinder.findChildViewById(rootView, id);
            if (stepProgressTextView == null) {
                break missingId;
            }
            id = R.id.step_progress_bar;
            final LinearProgressIndicator progressBar = ViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            return new AuthUserAppBarBinding(rootView, toolbar, stepProgressTextView, progressBar);
        }
        // The message carries the full resource name of that id.
        final String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
