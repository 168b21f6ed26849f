/*
 * Gives typed access to the detail_scroll layout, a ScrollView root holding a ConstraintLayout
 * with text, two images and two MaterialButtons. inflate builds the tree and passes the root to
 * bind. bind looks up the six children in a fixed order and either returns the binding or throws
 * naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

import com.google.android.material.button.MaterialButton;

public final class DetailScrollBinding {
    /**
     * Returned by getRoot, and set from the cast that bind performs only while building the
     * instance.
     */
    private final ScrollView rootView;

    public final ConstraintLayout constraintLayout;

    public final TextView tv;

    public final MaterialButton materialButton;

    public final ImageView imageView;

    public final ImageView imageView2;

    /**
     * Found under detail_second_button, while materialButton comes from detail_button; both are
     * MaterialButton whatever the field names.
     */
    public final MaterialButton button;

    private DetailScrollBinding(
         ScrollView rootView,
         ConstraintLayout constraintLayout,
         TextView tv,
         MaterialButton materialButton,
         ImageView imageView,
         ImageView imageView2,
         MaterialButton button
    ) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.tv = tv;
        this.materialButton = materialButton;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.button = button;
    }


    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailScrollBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The root is inflated against parent only for layout params. It is attached below only
        // when asked, and then parent must be non-null.
        final View root = inflater.inflate(LayoutIds.detail_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailScrollBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast only in the constructor call, so a missing child is reported before a
        // root of the wrong type can raise ClassCastException.
        missingId: {
            id = ResourceIds.detail_container;
            ConstraintLayout constraintLayout = ViewFinder.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = ResourceIds.detail_text;
            TextView tv = ViewFinder.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            id = ResourceIds.detail_button;
            MaterialButton materialButton = ViewFinder.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = ResourceIds.detail_image;
            ImageView imageView = ViewFinder.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = ResourceIds.detail_second_image;
            ImageView imageView2 = ViewFinder.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = ResourceIds.detail_second_button;
            MaterialButton button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new DetailScrollBinding(
                 (ScrollView) rootView,
                 constraintLayout,
                 tv,
                 materialButton,
                 imageView,
                 imageView2,
                 button
            );
        }
        // If detail_image is the first absent view, id equals ResourceIds.detail_image here, and
        // its resource name goes into the message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
