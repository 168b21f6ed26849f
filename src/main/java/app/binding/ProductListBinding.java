/*
 * Inflates and binds a product list screen whose root is a BottomOnlyInsetsLinearLayout. inflate
 * builds the productList layout, optionally attaches it, then calls bind. bind finds a constraint
 * layout, a frame, a filters view and an extra-info view in that order. The filters view is
 * wrapped in an ErrorViewBinding and the extra-info view in an ExtraInfoBinding as each is found.
 * If any of the four is missing, bind throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brarato.brarato2.views.BottomOnlyInsetsLinearLayout;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class ProductListBinding {
    private final BottomOnlyInsetsLinearLayout rootView;

    public final ConstraintLayout constraintContent;

    public final FrameLayout frame;

    /**
     * Bound as an ErrorViewBinding over the view with id filters.
     */
    public final ErrorViewBinding filters;

    public final ExtraInfoBinding extraInfo;

    private ProductListBinding(
        final BottomOnlyInsetsLinearLayout rootView,
        final ConstraintLayout constraintContent,
        final FrameLayout frame,
        final ErrorViewBinding filters,
        final ExtraInfoBinding extraInfo
    ) {
        this.rootView = rootView;
        this.constraintContent = constraintContent;
        this.frame = frame;
        this.filters = filters;
        this.extraInfo = extraInfo;
    }

    public BottomOnlyInsetsLinearLayout getRoot() {
        return rootView;
    }

    /**
     * No-parent form: the layout gets default params and is not attached.
     */
    public static ProductListBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProductListBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // The parent only informs layout params here; attaching is done by addView below, so both
        // paths reach bind with the same unattached-or-attached root.
        final View root = inflater.inflate(LayoutIds.productList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProductListBinding bind(final View rootView) {
        // Holds the id in progress; with constraintContent and productListFrame found but filters
        // absent, the exception names filters and extraInfo is never searched.
        int id;
        final ConstraintLayout constraintContent;
        id = ResourceIds.constraintContent;
        constraintContent = (ConstraintLayout)ViewFinder.findChildViewById(rootView, id);
        if (constraintContent != null) {
            id = ResourceIds.productListFrame;
            final FrameLayout frame = (FrameLayout)ViewFinder.findChildViewById(rootView, id);
            if (frame != null) {
                id = ResourceIds.filters;
                final View filters = ViewFinder.findChildViewById(rootView, id);
                if (filters != null) {
                    // Built before extraInfo is looked up, so this nested bind has already run
                    // even when the later lookup fails.
                    final ErrorViewBinding filtersBinding = ErrorViewBinding.bind(filters);
                    id = ResourceIds.extraInfo;
                    final View extraInfo = ViewFinder.findChildViewById(rootView, id);
                    if (extraInfo != null) {
                        final ExtraInfoBinding extraInfoBinding = ExtraInfoBinding.bind(extraInfo);
                        // The root cast happens last, after every child is found; a root of
                        // another type throws ClassCastException instead of the missing-view
                        // error.
                        return new ProductListBinding((BottomOnlyInsetsLinearLayout)rootView, constraintContent, frame, filtersBinding, extraInfoBinding);
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
