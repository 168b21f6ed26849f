/*
 * Inflates and binds a frame that holds a Compose view, an ImageAdInsertView and an included
 * extra-info block. inflate builds the imageAd layout, optionally attaches it to the parent and
 * calls bind. bind looks up the three children in that order and wraps the extra-info view in an
 * ExtraInfoBinding. The first child not found ends bind with an exception naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import pl.qpony.adserver.adinsertview.image.ImageAdInsertView;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageAdBinding {
    private final FrameLayout rootView;

    /**
     * Filled from the view with id composeView; the constructor receives it as composeView and
     * stores it here.
     */
    public final ComposeView errorView;

    /**
     * Taken from the imageAdInsert id and cast to the ad-server insert view type.
     */
    public final ImageAdInsertView imageAdInsertView;

    public final ExtraInfoBinding extraInfo;

    private ImageAdBinding(
        final FrameLayout rootView,
        final ComposeView composeView,
        final ImageAdInsertView adInsert,
        final ExtraInfoBinding extraInfo
    ) {
        this.rootView = rootView;
        this.errorView = composeView;
        this.imageAdInsertView = adInsert;
        this.extraInfo = extraInfo;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ImageAdBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // attachToRoot is false so the parent only supplies layout params; addView below needs a
        // non-null parent when attaching.
        final View root = inflater.inflate(LayoutIds.imageAd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageAdBinding bind(final View rootView) {
        // Holds the id of the current lookup; e.g. composeView and imageAdInsert found but
        // imageAdExtraInfo missing puts that name in the message.
        int id;
        final ComposeView composeView;
        id = ResourceIds.composeView;
        composeView = (ComposeView)ViewFinder.findChildViewById(rootView, id);
        if (composeView != null) {
            id = ResourceIds.imageAdInsert;
            final ImageAdInsertView adInsert = (ImageAdInsertView)ViewFinder.findChildViewById(rootView, id);
            if (adInsert != null) {
                // Uses its own id for the extra-info include, not the extraInfo id the other
                // screens look up.
                id = ResourceIds.imageAdExtraInfo;
                final View extraInfo = ViewFinder.findChildViewById(rootView, id);
                if (extraInfo != null) {
                    final ExtraInfoBinding extraInfoBinding = ExtraInfoBinding.bind(extraInfo);
                    return new ImageAdBinding((FrameLayout)rootView, composeView, adInsert, extraInfoBinding);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
