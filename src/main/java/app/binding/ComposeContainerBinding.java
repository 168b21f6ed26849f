/*
 * Inflates a frame layout holding one ComposeView and exposes both. inflate builds the layout from
 * its resource, optionally adds it to the given parent, and passes the root to bind, which finds
 * the ComposeView by id. If that child is absent, bind throws a NullPointerException naming the id
 * instead of returning a holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ComposeContainerBinding {
    private final FrameLayout rootView;

    public final ComposeView composeView;

    private ComposeContainerBinding(
        final FrameLayout rootView,
        final ComposeView composeView
    ) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists here; parent may be null only when attachToParent is
     * false, since the attach step calls parent.addView.
     */
    public static ComposeContainerBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is false, so the parent only supplies layout params; attachment happens in
        // the next step.
        final View root = inflater.inflate(LayoutIds.composeContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeContainerBinding bind(final View rootView) {
        final int id = ResourceIds.containerComposeView;
        final ComposeView composeView = (ComposeView)ViewFinder.findChildViewById(rootView, id);
        if (composeView != null) {
            return new ComposeContainerBinding((FrameLayout)rootView, composeView);
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
