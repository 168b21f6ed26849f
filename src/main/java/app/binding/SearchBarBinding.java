/*
 * Looks up the two ad containers inside a given search bar root and returns a binding that keeps
 * them with the root. bind is the only way to build one. It fails at the first missing child with
 * that child's resource name, so it never returns a partial binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.R;
import viewutil.ViewFinder;

/**
 * Binds the included search bar section: the outer container of its ads and the row the ads go in.
 */
public final class SearchBarBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout outerContainerAds;

    @NonNull
    public final LinearLayout containerAds;

    private SearchBarBinding(@NonNull View rootView, @NonNull ConstraintLayout outerContainerAds,
            @NonNull LinearLayout containerAds) {
        this.rootView = rootView;
        this.outerContainerAds = outerContainerAds;
        this.containerAds = containerAds;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump to the shared throw below. At that point
        // id still holds the view that was not found.
        missingId: {
            id = R.id.outer_container_ads;
            ConstraintLayout outerContainerAds = ViewFinder.findChildViewById(rootView, id);
            if (outerContainerAds == null) {
                break missingId;
            }
            id = R.id.container_ads;
            LinearLayout containerAds = ViewFinder.findChildViewById(rootView, id);
            if (containerAds == null) {
                break missingId;
            }
            return new SearchBarBinding(rootView, outerContainerAds, containerAds);
        }
        // getResourceName gives the full package:type/entry form. For example, a missing
        // container_ads yields a message ending in id/container_ads.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
