/*
 * Wraps the image_frame layout, a FrameLayout root with one ImageView child found by ID. inflate
 * creates the tree, and bind checks that child and builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ImageFrameBinding {
    private final FrameLayout rootView;

    public final ImageView image;

    private ImageFrameBinding(
         FrameLayout rootView,
         ImageView image
    ) {
        this.rootView = rootView;
        this.image = image;
    }


    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageFrameBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The root is inflated with parent for layout params but not attached. A true
        // attachToParent then needs a non-null parent.
        final View root = inflater.inflate(LayoutIds.image_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageFrameBinding bind(@NonNull View rootView) {
        // With only one required view there is no labeled block; the null check throws directly
        // with the resource name of image.
        int id = ResourceIds.image;
        ImageView image = ViewFinder.findChildViewById(rootView, id);
        if (image == null) {
            final String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after the lookup, so a missing image is reported before a wrong root
        // type.
        return new ImageFrameBinding(
                (FrameLayout) rootView,
                image
        );
    }
}
