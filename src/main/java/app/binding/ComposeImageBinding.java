/*
 * Wraps the compose_image layout, a ConstraintLayout root with a ComposeView and an ImageView, as
 * final fields. inflate creates the tree and passes its root to bind, which checks both children
 * by ID and throws naming the first one missing.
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

public final class ComposeImageBinding {
    /**
     * Same object as container, since both hold the cast root.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final ComposeView composeView;

    public final ImageView imageView;

    private ComposeImageBinding(
         ConstraintLayout rootView,
         ConstraintLayout container,
         ComposeView composeView,
         ImageView imageView
    ) {
        this.rootView = rootView;
        this.container = container;
        this.composeView = composeView;
        this.imageView = imageView;
    }


    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeImageBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutIds.compose_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root of another type fails with ClassCastException
            // ahead of the missing-view check.
            final ConstraintLayout container = (ConstraintLayout) rootView;

            id = ResourceIds.compose_content;
            ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = ResourceIds.compose_image_view;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // container is passed twice, filling both the private rootView and the public
            // container field.
            return new ComposeImageBinding(
                 container,
                 container,
                 composeView,
                 imageView
            );
        }
        // id still holds the ID that failed. compose_content is checked before compose_image_view,
        // so that one is named if both are absent.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
