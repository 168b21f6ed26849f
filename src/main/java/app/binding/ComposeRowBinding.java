/*
 * Inflates and binds a constraint-layout row with a nested title bar, two Compose hosts and two
 * text views. inflate builds the hierarchy from the composeRow layout, optionally attaches it,
 * then calls bind. bind checks children in a fixed order: title bar, top Compose view, bottom
 * Compose view, title text, value text. The title bar is wrapped in its own TitleBarBinding as
 * soon as it is found. A missing child stops the chain and raises an exception naming that child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ComposeRowBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding over the included title bar view, built in bind via TitleBarBinding.bind.
     */
    public final TitleBarBinding titleBar;

    public final ComposeView topCompose;

    public final ComposeView bottomCompose;

    public final TextView titleText;

    public final TextView valueText;

    private ComposeRowBinding(
        final ConstraintLayout rootView,
        final TitleBarBinding titleBar,
        final ComposeView topCompose,
        final ComposeView bottomCompose,
        final TextView titleText,
        final TextView valueText
    ) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.topCompose = topCompose;
        this.bottomCompose = bottomCompose;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ComposeRowBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // false keeps the inflater from attaching; the parent only shapes the layout params until
        // addView below.
        final View root = inflater.inflate(LayoutIds.composeRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComposeRowBinding bind(final View rootView) {
        // Tracks the id currently being looked up, so the exception names the first one missing;
        // with titleBar, topCompose and bottomCompose found but rowTitle absent, the message names
        // rowTitle and valueText is never searched.
        int id;
        final View titleBar;
        id = ResourceIds.titleBar;
        titleBar = ViewFinder.findChildViewById(rootView, id);
        if (titleBar != null) {
            // Built right away, before the remaining lookups, so this nested bind runs even if a
            // later child turns out to be missing.
            final TitleBarBinding titleBarBinding = TitleBarBinding.bind(titleBar);
            id = ResourceIds.topCompose;
            final ComposeView topCompose = (ComposeView)ViewFinder.findChildViewById(rootView, id);
            if (topCompose != null) {
                id = ResourceIds.bottomCompose;
                final ComposeView bottomCompose = (ComposeView)ViewFinder.findChildViewById(rootView, id);
                if (bottomCompose != null) {
                    id = ResourceIds.rowTitle;
                    final TextView titleText = (TextView)ViewFinder.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ResourceIds.rowValue;
                        final TextView valueText = (TextView)ViewFinder.findChildViewById(rootView, id);
                        if (valueText != null) {
                            // The root is cast to ConstraintLayout only after every child is
                            // found; another root type throws ClassCastException here.
                            return new ComposeRowBinding(
                                (ConstraintLayout)rootView,
                                titleBarBinding,
                                topCompose,
                                bottomCompose,
                                titleText,
                                valueText
                            );
                        }
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
