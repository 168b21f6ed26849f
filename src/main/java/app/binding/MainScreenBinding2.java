/*
 * Binds the main_screen layout, a ConstraintLayout root holding an app bar, a toolbar, a
 * coordinator layout, three ComposeViews, a badge FAB, a swipe-refresh layout, a RecyclerView, a
 * SearchInputView and an included search bar. inflate creates the tree and hands the root to bind.
 * bind finds eleven children by ID in a fixed order, wraps the search bar view in its own
 * SearchBarBinding, and returns the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

import com.brarato.brarato2.views.FloatingActionButtonWithBadge;
import com.brarato.brarato2.views.searchinput.SearchInputView;
import com.google.android.material.appbar.AppBarLayout;

public final class MainScreenBinding2 {
    /**
     * The cast root returned by getRoot, not one of the looked-up children.
     */
    private final ConstraintLayout rootView;

    public final AppBarLayout appBarLayout;

    /**
     * From top_compose_view; composeView2 comes from content_compose_view and composeView3 from
     * bottom_compose_view.
     */
    public final ComposeView composeView;

    public final CoordinatorLayout coordinatorLayout;

    public final FloatingActionButtonWithBadge floatingActionButtonWithBadge;

    /**
     * Nested binding built from the view found under search_bar, not that view itself.
     */
    public final SearchBarBinding searchBar;

    public final ComposeView composeView2;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Looked up under recycler_view, a different ID from the list_recycler_view that
     * ListScreenBinding uses.
     */
    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final ComposeView composeView3;

    public final SearchInputView searchInputView;

    private MainScreenBinding2(
         ConstraintLayout rootView,
         AppBarLayout appBarLayout,
         ComposeView composeView,
         CoordinatorLayout coordinatorLayout,
         FloatingActionButtonWithBadge floatingActionButtonWithBadge,
         SearchBarBinding searchBar,
         ComposeView composeView2,
         SwipeRefreshLayout swipeRefreshLayout,
         RecyclerView recyclerView,
         Toolbar toolbar,
         ComposeView composeView3,
         SearchInputView searchInputView
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.composeView = composeView;
        this.coordinatorLayout = coordinatorLayout;
        this.floatingActionButtonWithBadge = floatingActionButtonWithBadge;
        this.searchBar = searchBar;
        this.composeView2 = composeView2;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.composeView3 = composeView3;
        this.searchInputView = searchInputView;
    }


    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with parent null and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding2 inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent serves only to build layout params here. When attachToParent is true, the next
        // line adds the root, so parent must then be non-null.
        final View root = inflater.inflate(LayoutIds.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding2 bind(@NonNull View rootView) {
        int id;
        // Each id assignment comes before its lookup, so a break leaves id naming the view not
        // found. For example, with the toolbar absent the first eight lookups pass and id ends as
        // ResourceIds.toolbar.
        missingId: {
            id = ResourceIds.app_bar_layout;
            AppBarLayout appBarLayout = ViewFinder.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ResourceIds.top_compose_view;
            ComposeView composeView = ViewFinder.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = ResourceIds.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewFinder.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = ResourceIds.fab_with_badge;
            FloatingActionButtonWithBadge floatingActionButtonWithBadge = ViewFinder.findChildViewById(rootView, id);
            if (floatingActionButtonWithBadge == null) {
                break missingId;
            }

            id = ResourceIds.search_bar;
            View searchBarView = ViewFinder.findChildViewById(rootView, id);
            if (searchBarView == null) {
                break missingId;
            }
            // SearchBarBinding.bind runs before the six later lookups, so it is invoked even when
            // one of them then fails.
            final SearchBarBinding searchBar = SearchBarBinding.bind(searchBarView);

            id = ResourceIds.content_compose_view;
            ComposeView composeView2 = ViewFinder.findChildViewById(rootView, id);
            if (composeView2 == null) {
                break missingId;
            }

            id = ResourceIds.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewFinder.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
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

            id = ResourceIds.bottom_compose_view;
            ComposeView composeView3 = ViewFinder.findChildViewById(rootView, id);
            if (composeView3 == null) {
                break missingId;
            }

            id = ResourceIds.search_input_view;
            SearchInputView searchInputView = ViewFinder.findChildViewById(rootView, id);
            if (searchInputView == null) {
                break missingId;
            }

            // The root is cast only here, after every child is found, so a missing view is
            // reported ahead of a wrong root type.
            return new MainScreenBinding2(
                 (ConstraintLayout) rootView,
                 appBarLayout,
                 composeView,
                 coordinatorLayout,
                 floatingActionButtonWithBadge,
                 searchBar,
                 composeView2,
                 swipeRefreshLayout,
                 recyclerView,
                 toolbar,
                 composeView3,
                 searchInputView
            );
        }
        // getResourceName gives the full package:type/entry name of the failing ID, which the
        // message carries.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
