/*
 * Inflates and binds a frame holding a Compose view, an included extra-info block and a WebView.
 * inflate builds the webPage layout, optionally attaches it to the parent and calls bind. bind
 * finds the three children in that order and wraps the extra-info view in an ExtraInfoBinding. The
 * first child not found stops bind with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class WebPageBinding {
    private final FrameLayout rootView;

    public final ComposeView composeView;

    public final ExtraInfoBinding extraInfo;

    public final WebView webView;

    private WebPageBinding(
        final FrameLayout rootView,
        final ComposeView composeView,
        final ExtraInfoBinding extraInfo,
        final WebView webView
    ) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.extraInfo = extraInfo;
        this.webView = webView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static WebPageBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent only provides layout params here; attaching is left to addView below, which
        // needs a non-null parent.
        final View root = inflater.inflate(LayoutIds.webPage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebPageBinding bind(final View rootView) {
        // Holds the id in progress; composeView and extraInfo found but webView missing names
        // webView in the message.
        int id;
        final ComposeView composeView;
        id = ResourceIds.composeView;
        composeView = (ComposeView)ViewFinder.findChildViewById(rootView, id);
        if (composeView != null) {
            id = ResourceIds.extraInfo;
            final View extraInfo = ViewFinder.findChildViewById(rootView, id);
            if (extraInfo != null) {
                final ExtraInfoBinding extraInfoBinding = ExtraInfoBinding.bind(extraInfo);
                id = ResourceIds.webView;
                // A view with this id that is not a WebView fails with ClassCastException, not the
                // missing-view message.
                final WebView webView = (WebView)ViewFinder.findChildViewById(rootView, id);
                if (webView != null) {
                    // The root is cast to FrameLayout only after all three children are found.
                    return new WebPageBinding((FrameLayout)rootView, composeView, extraInfoBinding, webView);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
