/*
 * Lists the calls the page presenter makes on its screen: full or medium image display, progress,
 * retry and error states, pins and link pins, product and offer dialogs, and passing shopping-list
 * add requests on. The presenter reaches it only through a nullable reference, so any call is
 * skipped once the view is gone.
 */
package app.leaflet.page

import errors.ErrorMapper
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.brarato2.views.pins.LinkPinInfo
import com.brarato.brarato2.views.pins.PinInfo

interface LeafletPageView {
    fun refreshPage()
    /**
     * Receives the presenter's stored zoomed-in state, on start and on each change of zoom.
     */
    fun setLoading(isLoading: Boolean)
    fun showError(messageResId: Int)
    fun showTitle(title: String)
    fun showPinDetails(info: PinInfo)
    fun hideToolbar()
    fun showRetry()
    fun hideRetry()
    fun showScaleDialog()
    fun showProductDetails(
        offerUuid: String,
        productTitle: String,
        productDescription: String?,
        productImageUrl: String,
        brandImageUrl: String,
        price: Long?,
        endDateInMillis: Long,
    )

    fun showOfferDetails(welriTix: UniversalProductOffer)
    fun addToShoppingList(request: ShoppingListElementAddRequest)
    fun addOfferToShoppingList(request: LeafletUniversalProductOfferAddRequest)
    fun addWelriTix(request: LeafletUniversalProductOfferAddRequest)
    fun hideOverlay()
    fun showLinkPins(pins: List<LinkPinInfo>)
    fun hideLinkPins()
    fun showPins(pins: List<PinInfo>)
    fun showImageDrawable(drawable: Drawable)
    fun showMediumImageDrawable(drawable: Drawable)
    fun showEmptyState()
    fun scrollToArea(area: RectF)
    fun showWelriTixDialog(welriTix: UniversalProductOffer, storeId: Long)
    /**
     * storeId receives the element id returned by the removal.
     */
    fun showStandardProductDialog(product: StandardProduct, storeId: Long)
    fun openShoppingList()
    fun dismissDialog()
    fun onPageLoaded()
    fun showProgress()
    fun hideProgress()
    /**
     * Takes the ErrorMapper value, from mapHttp for HTTP errors and from map otherwise.
     */
    fun showLoadError(error: ErrorMapper)
    fun showLeafletExpiredMessage(message: String)
    fun clearPins()
    fun clearImage()
    fun onZoomFinished()
}
