/*
 * Turns a result state into what the main activity's layout shows. applyState calls
 * updateVisibility to pick which view is visible, and for the error and empty states it then fills
 * that view's Compose content inside a WeldeVel wrapper built from the given theme. The init block
 * sets up the app bar once, when the holder is built: it adds a custom scroll behavior tied to the
 * list and a listener that moves the toolbar as the app bar offset changes. The list, coordinator
 * and ads container are public so callers can attach adapters and ads.
 */
package com.brarato.brarato2.activities.dortabex.results

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.binding.ActivityMainBinding
import extensions.hide
import extensions.show
import com.brarato.brarato2.activities.main.AppBarLayoutNoEmptyScrollBehavior
import designsystem.BrandsPicker as WeldeVel
import screens.ObservedPhrasesResultScreen
import errors.ErrorMapper
import theme.ThemeDefinition
import errorviews.NetworkErrorView
import errorviews.ServerErrorView
import resources.R
import uo.AppBarOffsetListener as ToolbarOffsetListener
import shops.FavouriteShopsState

/**
 * Maps DortaBexResultState onto the main activity's views. After every applyState call
 * exactly one of the progress bar, error view, recycler and empty-state view is visible.
 */
class DortaBexResultScreenViewHolder(binding: ActivityMainBinding) {

    private val progressBar = binding.summarySection.progressBar
    val recyclerView = binding.list
    val contentContainer = binding.coordinator
    private val emptyStateView = binding.composeTop
    private val errorView = binding.composeBottom
    private val outerContainerAds = binding.detailSection.outerContainerAds
    val adsContainer = binding.detailSection.containerAds

    private val appBarLayout = binding.appBar
    private val toolbar = binding.toolbar

    init {
        // The cast assumes the app bar sits directly in a CoordinatorLayout; any other parent
        // makes construction throw ClassCastException.
        val layoutParams = appBarLayout.layoutParams
        (layoutParams as CoordinatorLayout.LayoutParams).behavior =
            AppBarLayoutNoEmptyScrollBehavior(appBarLayout, recyclerView)
        // getDimension returns the start and end offsets as float pixel values, already scaled for
        // the device density.
        val resources = binding.root.context.resources
        appBarLayout.addOnOffsetChangedListener(
            ToolbarOffsetListener(
                resources.getDimension(R.dimen.toolbar_offset_start),
                resources.getDimension(R.dimen.toolbar_offset_end),
                toolbar
            )
        )
    }

    fun applyState(
        state: DortaBexResultState,
        themeDefinition: ThemeDefinition,
        onTryAgainClick: () -> Unit,
        onEditShopsClicked: () -> Unit,
        onAddFavouritesShopsClicked: () -> Unit
    ) {
        when (state) {
            is DortaBexResultState.Loading -> updateVisibility(showProgressBar = true)
            is DortaBexResultState.Items -> updateVisibility(showRecyclerView = true)
            is DortaBexResultState.Error -> {
                // Visibility is switched first, then setContent replaces any earlier composition,
                // so the retry callback shown is always the one from this call.
                updateVisibility(showErrorView = true)
                showError(state.error, themeDefinition, onTryAgainClick)
            }
            is DortaBexResultState.EmptyState -> {
                updateVisibility(showEmptyStateView = true)
                val viewState = state.shops

                // The callback is chosen by the shops state: Selected wires the add-favourites
                // callback and NotSelected wires the edit-shops callback.
                val editClickListener = when (viewState) {
                    is FavouriteShopsState.Selected -> onAddFavouritesShopsClicked
                    is FavouriteShopsState.NotSelected -> onEditShopsClicked
                }

                // Each EmptyState call replaces the composed content, so the screen always
                // reflects the latest shops state and listener.
                emptyStateView.setContent {
                    WeldeVel(theme = themeDefinition) {
                        ObservedPhrasesResultScreen(viewState, editClickListener)
                    }
                }
            }
        }
    }

    private fun showError(
        error: ErrorMapper,
        themeDefinition: ThemeDefinition,
        onTryAgainClick: () -> Unit
    ) {
        errorView.setContent {
            WeldeVel(themeDefinition) {
                when (error) {
                    ErrorMapper.NETWORK -> NetworkErrorView(onTryAgainClick)
                    ErrorMapper.SERVER -> ServerErrorView(onTryAgainClick)
                }
            }
        }
    }

    /**
     * Every flag defaults to false, so a call that names one flag shows that view and hides the
     * other three, and a call with no arguments hides all four.
     */
    private fun updateVisibility(
        showProgressBar: Boolean = false,
        showErrorView: Boolean = false,
        showRecyclerView: Boolean = false,
        showEmptyStateView: Boolean = false
    ) {
        if (showProgressBar) {
            progressBar.show()
        } else {
            progressBar.hide()
        }

        if (showErrorView) {
            errorView.show()
        } else {
            errorView.hide()
        }

        if (showRecyclerView) {
            recyclerView.show()
        } else {
            recyclerView.hide()
        }

        if (showEmptyStateView) {
            emptyStateView.show()
        } else {
            emptyStateView.hide()
        }
    }

    /**
     * Passes the value straight to the outer ads container; the holder does no scaling or
     * clamping.
     */
    fun setOuterContainerMaxHeight(maxHeight: Int) {
        outerContainerAds.setMaxHeight(maxHeight)
    }
}
