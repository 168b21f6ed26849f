/*
 * Binds the image_compose layout: a ConstraintLayout root with an ImageView and a ComposeView
 * host. inflate creates the tree and calls bind. bind finds preview_image and then
 * content_compose, and throws a NullPointerException on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageComposeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind sets this to the same object as the root, so contentLayout and getRoot return one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ComposeView composeView;

    private ImageComposeBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout contentLayout, @NonNull final ImageView imageView,
            @NonNull final ComposeView composeView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.composeView = composeView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageComposeBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.image_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageComposeBinding bind(@NonNull final View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException even when both children exist.
            final ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = ResourceIds.preview_image;
            final ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.content_compose;
            final ComposeView composeView = (ComposeView) ViewFinder.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            return new ImageComposeBinding(rootView2, rootView2, imageView, composeView);
        }
        // Reached only through a break. id holds whichever of the two lookups failed, and
        // getResourceName turns it into its package:type/entry name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
