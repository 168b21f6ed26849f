/*
 * Presents one leaflet page drawn from a file, places pins for shopping-list and cart products on
 * it, and lets the user toggle each product's bought state. attachView starts visit tracking,
 * shows the page file and launches the product load; the loaded FetchStatus is kept in
 * productsData and looked up on every pin click. A click toggles the state through the use case
 * and, on success, tracks the action, swaps the pin in the matching map and redraws it. All
 * coroutines share one SupervisorJob that detachView cancels, so no launched work runs after
 * detach.
 */
package leaflet.page

import Ek.Presenter
import app.leaflet.fetch.LoadProductsFromShoppingListUseCase
import Ji.AcceptedEvaluator
import analytics.leaflet.LeafletPageVisitTracker
import app.leaflet.visit.LeafletPageVisitData
import Ti.CartItem
import Ti.DataStorage
import Ti.ShoppingListItem
import app.gallery.GalleryType
import analytics.AppTracker
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryLeafletPage
import com.brarato.brarato2.views.pins.PinInfo
import ki.ExpiringShoppingListItemsConfigJsonParser
import jm.TimeOfActionsSaver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.res.ResourceIds13
import app.database.entity.ProductEntity
import ud.ProductToPinConverter
import wd.FetchStatus

class LeafletPageFromFilePresenter(
    private val leafletPage: GalleryLeafletPage,
    private val leafletId: Long,
    private val productFromShoppingListUseCase: LoadProductsFromShoppingListUseCase,
    private val updateListEntryBoughtStateUseCase: AcceptedEvaluator,
    private val timeOfActionsSaver: TimeOfActionsSaver,
    private val appTracker: AppTracker,
    private val productToPinConverter: ProductToPinConverter,
    private val leafletPageVisitEventManager: LeafletPageVisitTracker,
    mainImmediateDispatcher: CoroutineDispatcher
) : Presenter, CoroutineScope {

    /**
     * A SupervisorJob keeps a failing launch from cancelling its siblings; cancelling it in
     * detachView stops pending loads and updates together.
     */
    private val job = SupervisorJob()
    override val coroutineContext = job + mainImmediateDispatcher

    private var view: PinsView? = null
    private var productsData: FetchStatus? = null

    /**
     * Last checked flag passed to onStateChanged; it stays null until the first call, and
     * reapplyCheckedState treats null as false.
     */
    private var lastSubmittedState: Boolean? = null

    override fun attachView(view: PinsView) {
        this.view = view
        // The visit is reported with a 1-based page number, so pageIndex 0 is sent as page 1.
        leafletPageVisitEventManager.startTracking(
            LeafletPageVisitData(
                leafletPage.shopId,
                leafletPage.leafletId,
                leafletPage.pageIndex.toInt() + 1,
                GalleryType.SHOPPING_LIST
            )
        )
        view.showText(leafletPage.file)
        // Pins appear only after this load succeeds; until then productsData is null.
        loadProductsFromCart()
    }

    override fun onStart() {
        leafletPageVisitEventManager.markImageLoaded()
        view?.hideProgress()
    }

    override fun onStop() {
        view?.clearPins()
    }

    override fun detachView() {
        job.cancel()
        view = null
    }

    override fun onStateChanged(offset: Float, isChecked: Boolean) {
        // setLoading fires only when the flag differs from the last one, so repeated equal flags
        // with new offsets are dropped; the first call always fires because null differs from both
        // values.
        if (lastSubmittedState != isChecked) view?.setLoading(isChecked)
        lastSubmittedState = isChecked
    }

    override fun reapplyCheckedState() {
        view?.setLoading(lastSubmittedState ?: false)
    }

    override fun refreshPage() {
        view?.showProgress()
        view?.showText(leafletPage.file)
    }

    override fun onPause() {
        leafletPageVisitEventManager.pauseTracking()
    }

    override fun onResume() {
        leafletPageVisitEventManager.resumeTracking()
    }

    override fun onPinClicked(pin: PinInfo) {
        // requireNotNull throws IllegalArgumentException if a pin is clicked before a product load
        // has succeeded.
        val productsDataNN = requireNotNull(productsData)
        // The shopping-list map is checked first, and the cart map only when the pin is not found
        // there; a pin in neither map is ignored.
        val product = productsDataNN.products[pin]
        if (product != null) {
            onProductChecked(product, pin)
        } else {
            val cartProduct = productsDataNN.cartProducts[pin]
            if (cartProduct != null) {
                onCartProductChecked(pin, cartProduct)
            }
        }
    }

    private fun onProductChecked(product: ShoppingListItem, pinInfo: PinInfo) {
        val productsDataNN = requireNotNull(productsData)
        val map = productsDataNN.products
        val productId = product.id
        val productEntry = product.listEntry
        changeProductCheckStateAndShowToast(map, pinInfo, product, productId, productEntry)
    }

    private fun onCartProductChecked(pinInfo: PinInfo, cartProduct: CartItem) {
        val productsDataNN = requireNotNull(productsData)
        val map = productsDataNN.cartProducts
        val productId = cartProduct.id
        val productEntry = cartProduct.listEntry
        changeProductCheckStateAndShowToast(map, pinInfo, cartProduct, productId, productEntry)
    }

    private fun <T : ProductEntity> changeProductCheckStateAndShowToast(
        map: MutableMap<PinInfo, T>,
        pinInfo: PinInfo,
        product: T,
        productId: Long,
        productEntry: DataStorage
    ) {
        // The new state is the inverse of the product's current state, read before the coroutine
        // starts.
        val isChecked = !product.isChecked()
        launch {
            val result = updateListEntryBoughtStateUseCase.update(productId, isChecked)
            // On failure nothing changes: no tracking, no map update and no message.
            if (result.isSuccess) {
                trackProductChecked(isChecked, productEntry)
                val (pin, entity) = productToPinConverter.convert(product)
                // The map passed in is updated, so the new entry stays in whichever map (products
                // or cartProducts) the clicked pin came from, and later clicks find it under the
                // new pin.
                replacePinInMap(map, pinInfo, Pair(pin, entity))
                showPinUpdate(pinInfo, pin, isChecked)
            }
        }
    }

    private fun showPinUpdate(pinInfo: PinInfo, pin: PinInfo, isChecked: Boolean) {
        view?.run {
            selectPin(pinInfo)
            showPin(pin)
            showMessage(getCheckIconResource(isChecked))
            // The bounds use this page's leaflet id and page index.
            showBounds(leafletPage.leafletId, leafletPage.pageIndex)
        }
    }

    private fun trackProductChecked(productChecked: Boolean, productEntry: DataStorage) {
        // The action time is saved only when the item becomes checked; unchecking just tracks the
        // event.
        saveTimeOfActions(productChecked)
        appTracker.track(
            ExpiringShoppingListItemsConfigJsonParser().parse(
                productEntry,
                productChecked
            )
        )
    }

    private fun saveTimeOfActions(items: Boolean) {
        if (items) {
            timeOfActionsSaver.save()
        }
    }

    private fun <T : ProductEntity> replacePinInMap(
        map: MutableMap<PinInfo, T>,
        pinInfo: PinInfo,
        replacedPin: Pair<PinInfo, T>
    ) {
        // The old key is removed before the new one is put, so the product keeps a single entry
        // even when the converted pin is a different key.
        map.remove(pinInfo)
        map[replacedPin.first] = replacedPin.second
    }

    private fun getCheckIconResource(isChecked: Boolean): Int {
        return if (isChecked) ResourceIds13.checked else ResourceIds13.unchecked
    }

    private fun loadProductsFromCart() {
        launch {
            val result =
                productFromShoppingListUseCase.loadProducts(leafletPage.leafletId, leafletPage.pageIndex, leafletId)
            if (result.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked; a failed load leaves
                // the previous productsData and pins as they were.
                productsData = result.getOrThrow()
                view?.showPins(requireNotNull(productsData).pins)
            }
        }
    }

    override fun reloadCartProducts() {
        loadProductsFromCart()
    }

    override fun onLeafletPageChanged(changedLeafletId: Long, changedPage: Long) {
        // A reload happens only when both the leaflet id and the page index match this page;
        // events for other pages are ignored.
        if (changedLeafletId == leafletPage.leafletId && changedPage == leafletPage.pageIndex) {
            loadProductsFromCart()
        }
    }

    companion object
}
