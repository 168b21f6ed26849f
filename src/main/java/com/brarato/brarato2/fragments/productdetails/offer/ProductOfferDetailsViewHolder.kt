/*
 * Renders a product offer details screen from a ProductOfferState by choosing one of four panels
 * (progress, error, no-offers info or recycler) and showing it through a VisibilityController that
 * init registers with the binding root. render checks the state in a fixed order: an error comes
 * first, then progress, and otherwise the offer's validity decides between the no-offers panel and
 * the content panel. The bottom sheet container and the header views are shown or hidden along
 * with the chosen panel. The Compose product card and error placeholder are themed with the same
 * ThemeDefinition, and their clicks are turned into ProductOffersViewEvent values passed to the
 * caller's handleEvent.
 */
package com.brarato.brarato2.fragments.productdetails.offer

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import app.binding.FragmentProductOfferDetailsBinding
import designsystem.BrandsPicker
import errors.ErrorMapper
import kotlinx.coroutines.launch
import navigation.ProductOfferAddToListNavigator
import app.search.data.OfferValidity
import placeholders.NetworkErrorPlaceholder
import placeholders.ServerErrorPlaceholder
import productdetails.offer.widget.header
import app.productoffer.ProductOfferState
import theme.ThemeDefinition
import viewextensions.setVisible
import app.visibility.setup
import app.visibility.VisibilityController

/**
 * The listener may be null; in that case showing an error notifies nobody.
 */
class ProductOfferDetailsViewHolder(
    binding: FragmentProductOfferDetailsBinding,
    private val theme: ThemeDefinition,
    private val listener: ProductOfferAddToListNavigator?
) {
    val recycler: RecyclerView = binding.recycler
    val bottomSheetContainer: ViewGroup = binding.bottomSheetContainer
    val toolbarContainer: View = binding.toolbarContainer
    val appBarBackgroundView: View = binding.appBarBackgroundView
    val appBar: AppBarLayout = binding.appbar
    val collapsingToolbar: CollapsingToolbarLayout = binding.collapsingToolbarLayout
    val toolbarTitleText: TextView = binding.toolbarTitleText
    val internalToolbar: Toolbar = binding.internalToolbar
    val toolbar: Toolbar = binding.internalToolbar
    val contentRoot: View = binding.contentRoot
    val background: View = binding.background
    val offerNameText: TextView = binding.offerNameText
    val offerDetailsText: TextView = binding.offerDetailsText
    val footer: View = binding.footer

    private val productCardView: ComposeView = binding.productCardView
    private val errorView: ComposeView = binding.errorView
    val noOffersTitleText: TextView = binding.noOffersTitleText
    val noOffersMessageText: TextView = binding.noOffersMessageText
    val noOffersButton: Button = binding.noOffersButton
    val closeButton: Button = binding.noOffersButton

    val headerCardContainer: View = binding.headerCardContainer
    private val noOffersInfoContainer: ViewGroup = binding.noOffersInfoContainer
    private val progressContainer: NestedScrollView = binding.progressContainer

    private val transitionHelper = VisibilityController()

    /**
     * Registers the four state panels with the root view; every show() call in this class passes
     * one of these panels.
     */
    init {
        transitionHelper.setup(
            binding.root,
            listOf(
                progressContainer,
                errorView,
                noOffersInfoContainer,
                recycler
            )
        )
    }

    /**
     * The header card and the app bar background are always toggled together, so the header area
     * never appears without its background.
     */
    private fun setHeaderVisible(visible: Boolean) {
        headerCardContainer.setVisible(visible)
        appBarBackgroundView.setVisible(visible)
    }

    /**
     * When an offer has expired, the bottom sheet is hidden but the header stays visible, so the
     * title and product card still render above the no-offers message.
     */
    private fun showNoOffers() {
        bottomSheetContainer.setContainerVisible(false)
        setHeaderVisible(true)
        transitionHelper.show(noOffersInfoContainer, true)
    }

    /**
     * Only switches the panel; it leaves the header, the bottom sheet and the toolbar title as the
     * previous render left them.
     */
    private fun showProgress() {
        transitionHelper.show(progressContainer, true)
    }

    private fun showContent() {
        bottomSheetContainer.setContainerVisible(true)
        setHeaderVisible(true)
        transitionHelper.show(recycler, true)
    }

    private fun ViewGroup.setContainerVisible(visible: Boolean) {
        isVisible = visible
    }

    /**
     * Because the error is checked first, a state with error = NETWORK and progressVisible = true
     * shows the network error, not the progress panel. The title and product card are only updated
     * when there is neither an error nor progress.
     */
    fun render(state: ProductOfferState, handleEvent: (ProductOffersViewEvent) -> Unit) {
        if (state.error != null) {
            showError(state.error, handleEvent)
        } else if (state.progressVisible) {
            showProgress()
        } else {
            if (state.headerInfo.status == OfferValidity.EXPIRED) {
                showNoOffers()
            } else {
                showContent()
            }
            // The title is set for both expired and active offers.
            toolbarTitleText.text = state.headerInfo.title

            // The product card's content is set again on every content render, so the header
            // always uses the latest headerInfo and productState.
            productCardView.setContent {
                BrandsPicker(theme = theme) {
                    header(
                        state.headerInfo,
                        state.productState,
                        onAddClick = { handleEvent(ProductOffersViewEvent.AddProductButtonClicked) },
                        onOfferImageClicked = { handleEvent(ProductOffersViewEvent.OfferImageClicked) }
                    )
                }
            }
        }
    }

    /**
     * Public, so callers can also show an error without a full render. It hides the sheet and
     * header before the error panel is shown.
     */
    fun showError(errorType: ErrorMapper, handleEvent: (ProductOffersViewEvent) -> Unit) {
        bottomSheetContainer.setContainerVisible(false)
        setHeaderVisible(false)
        transitionHelper.show(errorView, true)
        errorView.setContent {
            BrandsPicker(theme = theme) {
                // Both error types send the same RetryErrorPressed event and differ only in which
                // placeholder is shown.
                when (errorType) {
                    ErrorMapper.NETWORK -> {
                        NetworkErrorPlaceholder(
                            onButtonClick = { handleEvent(ProductOffersViewEvent.RetryErrorPressed) }
                        )
                    }
                    ErrorMapper.SERVER -> {
                        ServerErrorPlaceholder(onButtonClick = { handleEvent(ProductOffersViewEvent.RetryErrorPressed) })
                    }
                }
                // Notifies the listener each time a new error type is shown
                LaunchedEffect(errorType) { launch { listener?.onErrorShown() } }
            }
        }
    }
}
