/*
 * Inflates and binds a product tile: a constraint layout with an image, a title and a price.
 * inflate builds the productItem layout, optionally attaches it to the parent, and hands the root
 * to bind. bind finds image, title and price by id in that order and casts each to its widget
 * type. A missing child ends bind with a NullPointerException carrying that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ProductItemBinding {
    private final ConstraintLayout rootView;

    public final ShapeableImageView image;

    public final TextView title;

    public final TextView price;

    private ProductItemBinding(
        final ConstraintLayout rootView,
        final ShapeableImageView image,
        final TextView title,
        final TextView price
    ) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.price = price;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since the attach step calls addView on
     * it.
     */
    public static ProductItemBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        final View root = inflater.inflate(LayoutIds.productItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductItemBinding bind(final View rootView) {
        // Set before each lookup so the error names the view that failed; if image is present and
        // productTitle is not, the price lookup is skipped and productTitle is reported.
        int id;
        final ShapeableImageView image;
        id = ResourceIds.productImage;
        image = (ShapeableImageView)ViewFinder.findChildViewById(rootView, id);
        if (image != null) {
            id = ResourceIds.productTitle;
            final TextView title = (TextView)ViewFinder.findChildViewById(rootView, id);
            if (title != null) {
                id = ResourceIds.productPrice;
                final TextView price = (TextView)ViewFinder.findChildViewById(rootView, id);
                if (price != null) {
                    // The root is cast to ConstraintLayout only after all three children are
                    // found.
                    return new ProductItemBinding((ConstraintLayout)rootView, image, title, price);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
