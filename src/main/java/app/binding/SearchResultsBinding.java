/*
 * Binds the search results layout: a FrameLayout root holding a RecyclerView, three nested
 * bindings, a search container and a SearchInputView. inflate passes the root to bind, which
 * searches six ids in order. The category_bar, error_view and extra_info children are wrapped in
 * ImageTextBinding, ErrorViewBinding and ExtraInfoBinding respectively. The first absent view ends
 * the labelled block, and the shared exit throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;
import app.res.ResourceIds;
import com.brarato.brarato2.views.searchinput.SearchInputView;
import viewutil.ViewFinder;

public final class SearchResultsBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up by the generic recycler_view id.
   */
  @NonNull
  public final RecyclerView favouritesRecyclerView;

  @NonNull
  public final ImageTextBinding categoryBar;

  /**
   * The field is called header, but its source is the error_view child.
   */
  @NonNull
  public final ErrorViewBinding header;

  /**
   * The field is called footer, but its source is the extra_info child.
   */
  @NonNull
  public final ExtraInfoBinding footer;

  @NonNull
  public final FrameLayout searchFrameContainer;

  @NonNull
  public final SearchInputView searchInputView;

  private SearchResultsBinding(@NonNull final FrameLayout rootView,
      @NonNull final RecyclerView favouritesRecyclerView, @NonNull final ImageTextBinding categoryBar,
      @NonNull final ErrorViewBinding header, @NonNull final ExtraInfoBinding footer,
      @NonNull final FrameLayout searchFrameContainer, @NonNull final SearchInputView searchInputView) {
    this.rootView = rootView;
    this.favouritesRecyclerView = favouritesRecyclerView;
    this.categoryBar = categoryBar;
    this.header = header;
    this.footer = footer;
    this.searchFrameContainer = searchFrameContainer;
    this.searchInputView = searchInputView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The tree is inflated detached and attached afterwards, so bind receives the layout's own
    // root; a true flag requires a non-null parent.
    final View root = inflater.inflate(LayoutIds.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull final View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = ResourceIds.recycler_view;
      final RecyclerView favouritesRecyclerView = ViewFinder.findChildViewById(rootView, id);
      if (favouritesRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.category_bar;
      final View categoryBar = ViewFinder.findChildViewById(rootView, id);
      if (categoryBar == null) {
        break missingId;
      }
      final ImageTextBinding categoryBarBinding = ImageTextBinding.bind(categoryBar);

      id = ResourceIds.error_view;
      final View header = ViewFinder.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      final ErrorViewBinding headerBinding = ErrorViewBinding.bind(header);

      id = ResourceIds.extra_info;
      final View footer = ViewFinder.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      final ExtraInfoBinding footerBinding = ExtraInfoBinding.bind(footer);

      id = ResourceIds.search_container;
      // searchFrameContainer is a child looked up by search_container, not the FrameLayout root.
      final FrameLayout searchFrameContainer = ViewFinder.findChildViewById(rootView, id);
      if (searchFrameContainer == null) {
        break missingId;
      }

      id = ResourceIds.search_input;
      final SearchInputView searchInputView = ViewFinder.findChildViewById(rootView, id);
      if (searchInputView == null) {
        break missingId;
      }

      // The root and searchFrameContainer are both FrameLayouts but distinct objects; the root
      // cast runs only after all six lookups pass.
      return new SearchResultsBinding((FrameLayout) rootView, favouritesRecyclerView, categoryBarBinding,
          headerBinding, footerBinding, searchFrameContainer, searchInputView);
    }
    // Example: if recycler_view is missing, nothing else is searched and id is
    // ResourceIds.recycler_view.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
