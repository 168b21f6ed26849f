/*
 * Shows the favorites brand list with a search input, acting as the view that its
 * FavoritesPresenter drives. The binding and the SearchInputController exist only from
 * onCreateView to onDestroyView, and the non-null accessors throw outside that window. The
 * presenter's applyTheme call wires the search listener and the list decorations. Its showBrands
 * call builds the adapter and layout. Loading, error and empty states toggle the footer, header
 * and category bar views. Query changes, checkbox clicks and retries go back to the presenter.
 */
package com.brarato.brarato2.favorites.standard

import theme.AppTheme
import theme.ThemeDefinition
import composite.CompositeAdapter
import searchbar.ListDecorationFactory
import searchbar.SearchInputController
import decoration.SpacingItemDecoration
import androidx.work.WorkManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SearchResultsBinding
import res.R
import com.brarato.brarato2.views.searchinput.SearchInputView
import app.favourites.brands.BrandSelectionAdapter
import shadow.ScrollTopShadowAppender
import favorites.FavoritesPresenter
import favorites.FavoritesView
import favorites.FavoritesViewModel
import javax.inject.Inject
import animator.FavouritesItemAnimator
import mvp.MvpFragment
import app.di.ComponentProvider
import scroll.ScrollShadowDecoration

class FavoritesFragment : MvpFragment<FavoritesPresenter>(), FavoritesView, SearchInputView.SearchQueryListener {
    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var scrollTopShadowAppender: ScrollTopShadowAppender

    override lateinit var viewModel: FavoritesViewModel

    private var adapter: BrandSelectionAdapter? = null

    private var binding: SearchResultsBinding? = null
    private var searchInputController: SearchInputController? = null

    // Only valid between onCreateView and onDestroyView
    private val requiredBinding: SearchResultsBinding
        get() = requireNotNull(binding)
    private val requiredSearchInputController: SearchInputController
        get() = requireNotNull(searchInputController)

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the injected fields are set before the base
        // class's attach runs.
        ComponentProvider.get(this).inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchResultsBinding.inflate(inflater, container, false).apply {
            searchInputController = SearchInputController(
                searchResultsView = searchFrameContainer,
                searchInputView = searchInputView
            )
        }
        return requiredBinding.root
    }

    override fun onDestroyView() {
        // The query listener is cleared while the controller is still set. Then the controller and
        // the binding are nulled so the destroyed view is no longer referenced.
        requiredSearchInputController.searchInput.clearQueryListener()
        binding = null
        searchInputController = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun applyTheme(theme: ThemeDefinition) {
        requiredSearchInputController.apply {
            applyTheme(theme)
            searchInput.setOnQueryChangeListener(this@FavoritesFragment)
            container.isVisible = true

            // with makes the pixel offset the receiver, so this inside the block is the spacing
            // value, not the controller.
            with(resources.getDimensionPixelOffset(R.dimen.favorites_list_spacing)) {
                requiredBinding.favouritesRecyclerView.addItemDecoration(
                    SpacingItemDecoration(container, this)
                )
            }

            requiredBinding.favouritesRecyclerView.addItemDecoration(
                ScrollShadowDecoration(requiredSearchInputController.shadow)
            )
        }
    }

    override fun showLoading() {
        // Starting a load also hides any earlier error while the footer spinner shows.
        requiredBinding.footer.progressBar.isVisible = true
        requiredBinding.header.errorView.isVisible = false
    }

    override fun hideLoading() {
        requiredBinding.footer.progressBar.isVisible = false
    }

    override fun showBrands(theme: AppTheme, brands: List<Any>) {
        // Each call builds a fresh adapter that replaces the earlier one, so updateItem afterwards
        // acts on the latest list.
        adapter = BrandSelectionAdapter(
            context = requireContext(),
            theme = theme,
            items = brands,
            listener = presenter::onBrandCheckboxClicked
        )

        LinearLayoutManager(context).apply {
            // Inside this apply, this is the CompositeAdapter, so the fragment's adapter field is
            // reached through the qualified reference. That field was just assigned, so
            // requireNotNull passes.
            CompositeAdapter(layoutManager = this, adapter = requireNotNull(this@FavoritesFragment.adapter)).apply {
                addDecorations(this)
            }.let {
                // Here this is still the LinearLayoutManager and it is the CompositeAdapter, so
                // both are set on the list together.
                requiredBinding.favouritesRecyclerView.layoutManager = this
                requiredBinding.favouritesRecyclerView.adapter = it
            }
        }

        requiredBinding.favouritesRecyclerView.itemAnimator = FavouritesItemAnimator()

        scrollTopShadowAppender.attach(requiredBinding.favouritesRecyclerView)
        // While brands are shown, the category bar that serves as the empty view is hidden.
        // showEmptyView brings it back.
        requiredBinding.categoryBar.root.isVisible = false

        requiredSearchInputController.setup()
    }

    override fun showError(t: Throwable?, theme: AppTheme) {
        requiredBinding.header.errorView.apply {
            isVisible = true
            setError(t, theme)
            setOnClickListener(this@FavoritesFragment::onRetryClicked)
        }
    }

    private fun onRetryClicked(view: View) {
        // The click listener is removed first, so further taps before showError rebinds it trigger
        // no extra retry.
        view.setOnClickListener(null)
        presenter.retry()
    }

    override fun showEmptyView() {
        requiredBinding.categoryBar.root.isVisible = true
    }

    override fun onQueryChanged(query: String) {
        presenter.search(query)
    }

    override fun updateItem(oldItem: Any, newItem: Any) {
        // Replacement happens only when the current adapter holds oldItem. With no adapter yet, or
        // an unknown item, the call does nothing.
        adapter?.takeIf { it.items.contains(oldItem) }?.replaceItem(oldItem, newItem, true)
    }

    override fun tintEmptyView(color: Int) {
        requiredBinding.categoryBar.apply {
            icon.setColorFilter(color)
            label.setTextColor(color)
        }
    }

    /**
     * This spacing decoration goes on the composite adapter. It is separate from the
     * SpacingItemDecoration that applyTheme adds to the RecyclerView.
     */
    private fun addDecorations(adapter: CompositeAdapter<Any, BrandSelectionAdapter>) {
        adapter.addDecoration(
            ListDecorationFactory().create(
                context = requireContext(),
                size = R.dimen.favorites_list_spacing
            )
        )
    }

    companion object {
        fun newInstance() = FavoritesFragment()
    }
}
