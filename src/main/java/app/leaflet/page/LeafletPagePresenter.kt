package app.leaflet.page

import com.brarato.brarato2.model.shoppinglist.response.LeafletStandardProductAddResponse
import com.brarato.brarato2.model.shoppinglist.response.LeafletUniversalProductOfferAddResponse
import com.brarato.brarato2.model.shoppinglist.response.ShoppingListElementAddResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import pageimage.FetchedDrawableResult
import pageimage.MediumImageFetchedDrawable
import pageimage.SmallImageFetchedDrawable

/**
 * Connects leaflet page flows to the view. Each bind call launches its own collector in
 * coroutineScope, so binding the same flow twice collects it twice.
 */
class LeafletPagePresenter(
    private val pageInitData: LeafletPageInitData,
    private val eventTracking: EventTracking,
    private val coroutineScope: CoroutineScope,
) {
    private var view: LeafletPageView? = null

    fun attachView(view: LeafletPageView) {
        this.view = view
    }

    fun loadImagesFromBuckets(images: Flow<FetchedDrawableResult>) {
        coroutineScope.launch {
            // catch only sees failures from upstream and completes the flow, so after showRetry
            // this collector stops.
            images
                .catch { handleFetchError(it) }
                .collect(::onMediumOrSmallImageFetchSuccess)
        }
    }

    fun bindScaleChanges(scaleChanges: Flow<Double>) {
        coroutineScope.launch {
            scaleChanges.collect { onScaleChanged() }
        }
    }

    fun bindAddResponses(addResponses: Flow<ShoppingListElementAddResponse>) {
        coroutineScope.launch {
            addResponses.collect { response ->
                if (response is LeafletStandardProductAddResponse || response is LeafletUniversalProductOfferAddResponse) {
                    onShoppingListAdded()
                }
            }
        }
    }

    fun bindTextResult(textResult: Flow<String?>) {
        coroutineScope.launch {
            textResult.collect { title ->
                if (title != null) {
                    view?.showTitle(title)
                }
            }
        }
    }

    fun bindPageRefreshRequester(refreshNeeded: Flow<Unit>) {
        coroutineScope.launch {
            refreshNeeded.collect { loadProductsFromCart() }
        }
    }

    /**
     * Refresh and reload requests are handled the same way, by asking the view to refresh.
     */
    fun bindPageReloadRequester(reloadRequested: Flow<Unit>) {
        coroutineScope.launch {
            reloadRequested.collect { loadProductsFromCart() }
        }
    }

    fun loadProductsFromCart() {
        view?.refreshPage()
    }

    private fun onScaleChanged() {
        eventTracking.sendEvent(
            LeafletPageScaleEvent(pageInitData.leafletId, pageInitData.leafletPageNumber.toLong())
        )
    }

    private fun onShoppingListAdded() {
        view?.openShoppingList()
    }

    private fun handleFetchError(throwable: Throwable) {
        view?.showRetry()
    }

    private fun onMediumOrSmallImageFetchSuccess(value: FetchedDrawableResult) {
        when (value) {
            is MediumImageFetchedDrawable -> view?.showMediumImageDrawable(value.drawable)
            is SmallImageFetchedDrawable -> view?.showImageDrawable(value.drawable)
        }
    }
}
