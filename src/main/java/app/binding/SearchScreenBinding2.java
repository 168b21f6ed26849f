/*
 * Binds the search_screen layout, a ConstraintLayout root with a main ConstraintLayout, an app
 * bar, a coordinator layout, four ComposeViews, a RecyclerView, a toolbar and a SearchInputView.
 * It also holds two included sections, wrapped as SearchBarBinding and ExtraInfoBinding. inflate
 * creates the tree and passes the root to bind, which checks twelve IDs in a fixed order. It
 * returns the binding only when each view is found, and otherwise throws naming the first missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

import com.brarato.brarato2.views.searchinput.SearchInputView;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchScreenBinding2 {
    /**
     * The cast root returned by getRoot; main is a separate child found under main_container.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout main;

    public final AppBarLayout appBarLayout;

    public final CoordinatorLayout coordinatorLayout;

    /**
     * From header_compose_view; composeView2, composeView3 and composeView4 come from
     * middle_compose_view, results_compose_view and footer_compose_view in that order.
     */
    public final ComposeView composeView;

    /**
     * Nested binding built by SearchBarBinding.bind from the view under search_bar.
     */
    public final SearchBarBinding searchBar;

    /**
     * Built by ExtraInfoBinding.bind from the view found under extra_info.
     */
    public final ExtraInfoBinding filterBar;

    public final ComposeView composeView2;

    public final ComposeView composeView3;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final ComposeView composeView4;

    public final SearchInputView searchInputView;

    private SearchScreenBinding2(
         ConstraintLayout rootView,
         ConstraintLayout main,
         AppBarLayout appBarLayout,
         CoordinatorLayout coordinatorLayout,
         ComposeView composeView,
         SearchBarBinding searchBar,
         ExtraInfoBinding filterBar,
         ComposeView composeView2,
         ComposeView composeView3,
         RecyclerView recyclerView,
         Toolbar toolbar,
         ComposeView composeView4,
         SearchInputView searchInputView
    ) {
        this.rootView = rootView;
        this.main = main;
        this.appBarLayout = appBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.composeView = composeView;
        this.searchBar = searchBar;
        this.filterBar = filterBar;
        this.composeView2 = composeView2;
        this.composeView3 = composeView3;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.composeView4 = composeView4;
        this.searchInputView = searchInputView;
    }


    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchScreenBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent supplies layout params only. A true attachToParent adds the root on the next
        // line, which needs parent non-null.
        final View root = inflater.inflate(LayoutIds.search_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchScreenBinding2 bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the ID whose lookup returned null. For example, if extra_info is
        // absent, SearchBarBinding has already been built, but id is ResourceIds.extra_info and
        // the throw below names it.
        missingId: {
            id = ResourceIds.main_container;
            ConstraintLayout main = ViewFinder.findChildViewById(rootView, id);
            if (main == null) {
                break missingId;
            }

            id = ResourceIds.app_bar_layout;
            AppBarLayout appBarLayout = ViewFinder.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ResourceIds.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewFinder.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = ResourceIds.header_compose_view;
            ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = ResourceIds.search_bar;
            View searchBarView = ViewFinder.findChildViewById(rootView, id);
            if (searchBarView == null) {
                break missingId;
            }
            // Built before extra_info and the later views are checked, so SearchBarBinding.bind
            // runs even if bind then throws.
            final SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

            id = ResourceIds.extra_info;
            View extraInfoView = ViewFinder.findChildViewById(rootView, id);
            if (extraInfoView == null) {
                break missingId;
            }
            // Likewise built before the remaining six lookups, so ExtraInfoBinding.bind runs even
            // when one of them fails.
            final ExtraInfoBinding filterBar = ExtraInfoBinding.bind(extraInfoView);

            id = ResourceIds.middle_compose_view;
            ComposeView composeView2 = ViewFinder.findChildViewById(rootView, id);
            if (composeView2 == null) {
                break missingId;
            }

            id = ResourceIds.results_compose_view;
            ComposeView composeView3 = ViewFinder.findChildViewById(rootView, id);
            if (composeView3 == null) {
                break missingId;
            }

            id = ResourceIds.recycler_view;
            RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.footer_compose_view;
            ComposeView composeView4 = ViewFinder.findChildViewById(rootView, id);
            if (composeView4 == null) {
                break missingId;
            }

            id = ResourceIds.search_input_view;
            SearchInputView searchInputView = ViewFinder.findChildViewById(rootView, id);
            if (searchInputView == null) {
                break missingId;
            }

            // The root is cast only after all twelve lookups succeed, so a missing view is
            // reported ahead of a wrong root type.
            return new SearchScreenBinding2(
                 (ConstraintLayout) rootView,
                 main,
                 appBarLayout,
                 coordinatorLayout,
                 composeView,
                 searchBar,
                 filterBar,
                 composeView2,
                 composeView3,
                 recyclerView,
                 toolbar,
                 composeView4,
                 searchInputView
            );
        }
        // id holds the failing ID; its full resource name becomes part of the NullPointerException
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
