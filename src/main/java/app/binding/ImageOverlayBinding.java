/*
 * Binds an existing view whose root is a ConstraintLayout and whose single required child is the
 * overlay_image ImageView. There is no inflate method, so the caller supplies the inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageOverlayBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    private ImageOverlayBinding(@NonNull final ConstraintLayout rootView, @NonNull final ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull final View rootView) {
        final int id = ResourceIds.overlay_image;
        final ImageView imageView = (ImageView) ViewFinder.findChildViewById(rootView, id);
        if (imageView == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ImageOverlayBinding((ConstraintLayout) rootView, imageView);
    }
}
