/*
 * Inflates and binds the search screen, a BottomOnlyInsetsLinearLayout holding a toolbar, filters,
 * an extra-info block, a result list, an empty-state frame and a search input. inflate builds the
 * searchScreen layout, optionally attaches it and calls bind. bind walks the children in a fixed
 * order and wraps the toolbar, filters and extra-info views in nested bindings as each is found.
 * It builds the holder only once all six children exist, and the first missing child ends bind
 * with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brarato.brarato2.views.BottomOnlyInsetsLinearLayout;
import com.brarato.brarato2.views.searchinput.SearchInputView;
import app.res.LayoutIds;
import app.res.ResourceIds;
import viewutil.ViewFinder;

public final class SearchScreenBinding {
    private final BottomOnlyInsetsLinearLayout rootView;

    /**
     * Toolbar view bound as an ImageTextBinding.
     */
    public final ImageTextBinding toolbar;

    /**
     * Filters view bound as an ErrorViewBinding.
     */
    public final ErrorViewBinding filters;

    public final ExtraInfoBinding extraInfo;

    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    public final BottomOnlyInsetsLinearLayout container;

    public final RecyclerView list;

    /**
     * Frame found by the searchEmptyContainer id.
     */
    public final FrameLayout emptyContainer;

    public final SearchInputView searchInput;

    private SearchScreenBinding(
        final BottomOnlyInsetsLinearLayout rootView,
        final ImageTextBinding toolbar,
        final ErrorViewBinding filters,
        final ExtraInfoBinding extraInfo,
        final BottomOnlyInsetsLinearLayout container,
        final RecyclerView list,
        final FrameLayout emptyContainer,
        final SearchInputView searchInput
    ) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.filters = filters;
        this.extraInfo = extraInfo;
        this.container = container;
        this.list = list;
        this.emptyContainer = emptyContainer;
        this.searchInput = searchInput;
    }

    public BottomOnlyInsetsLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand: no parent, no attach.
     */
    public static SearchScreenBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SearchScreenBinding inflate(
        final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // The inflater never attaches; the parent, if given, supplies layout params, and the
        // optional addView does the attaching.
        final View root = inflater.inflate(LayoutIds.searchScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchScreenBinding bind(final View rootView) {
        // Reassigned before each lookup so the message names the first child missing; e.g.
        // toolbar, filters, extraInfo and searchList found but searchEmptyContainer absent reports
        // that id, and searchInput is never searched.
        int id;
        final View toolbar;
        id = ResourceIds.searchToolbar;
        toolbar = ViewFinder.findChildViewById(rootView, id);
        if (toolbar != null) {
            final ImageTextBinding toolbarBinding = ImageTextBinding.bind(toolbar);
            id = ResourceIds.filters;
            final View filters = ViewFinder.findChildViewById(rootView, id);
            if (filters != null) {
                final ErrorViewBinding filtersBinding = ErrorViewBinding.bind(filters);
                id = ResourceIds.extraInfo;
                final View extraInfo = ViewFinder.findChildViewById(rootView, id);
                if (extraInfo != null) {
                    final ExtraInfoBinding extraInfoBinding = ExtraInfoBinding.bind(extraInfo);
                    // The root cast happens here, before the list lookup, so a root of another
                    // type throws ClassCastException after the three nested bindings have been
                    // built rather than at the end.
                    final BottomOnlyInsetsLinearLayout container = (BottomOnlyInsetsLinearLayout)rootView;
                    id = ResourceIds.searchList;
                    final RecyclerView list = (RecyclerView)ViewFinder.findChildViewById(rootView, id);
                    if (list != null) {
                        id = ResourceIds.searchEmptyContainer;
                        final FrameLayout emptyContainer = (FrameLayout)ViewFinder.findChildViewById(rootView, id);
                        if (emptyContainer != null) {
                            id = ResourceIds.searchInput;
                            final SearchInputView searchInput = (SearchInputView)ViewFinder.findChildViewById(rootView, id);
                            if (searchInput != null) {
                                // container fills both the root and the public container slot.
                                return new SearchScreenBinding(
                                    container,
                                    toolbarBinding,
                                    filtersBinding,
                                    extraInfoBinding,
                                    container,
                                    list,
                                    emptyContainer,
                                    searchInput
                                );
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
