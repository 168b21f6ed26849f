/*
 * Runs one leaflet page screen: it loads the page image at growing quality buckets, draws
 * shopping-list pins, link pins and offers over it, and turns taps, long presses and pin
 * selections into shopping-list adds, removals and dialogs. attach stores the view and starts a
 * debounced scale collector; onResume starts four subscription jobs that onPause cancels;
 * onDestroy cancels the supervisor job and with it every coroutine. Image loading begins at
 * loadImageForLayoutDimension, and the first image shown triggers a one-time load of cart pins and
 * page details. All launched work runs on the passed dispatcher and shares the flags and cached
 * data held in fields.
 */
package app.leaflet.page

import analytics.FirebaseAnalyticsEventTracker
import analytics.leaflet.LeafletPageVisitTracker
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.crashreporting.reportException
import app.leaflet.fetch.GetDownloadedPageImageUriUseCase
import app.leaflet.fetch.LoadLeafletPageDetailsUseCase
import app.leaflet.fetch.LoadProductsFromShoppingListUseCase
import app.leaflet.fetch.RemoveSavedLeafletProductFromShoppingListUseCase
import app.leaflet.fetch.RemoveSavedOfferFromShoppingListUseCase
import app.leaflet.fetch.SaveStandardLeafletProductUseCase
import app.leaflet.fetch.SaveUniversalProductOfferUseCase
import app.res.R
import app.shoppinglist.ShoppingListRequestFactory
import pageimage.BucketProvider
import cart.PinsData
import coil3.network.HttpException
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.model.GallerySubscriptionOfferData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.Product
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.model.shoppinglist.request.LeafletPageAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.response.LeafletStandardProductAddResponse
import com.brarato.brarato2.model.shoppinglist.response.LeafletUniversalProductOfferAddResponse
import com.brarato.brarato2.model.shoppinglist.response.ShoppingListElementAddResponse
import com.brarato.brarato2.views.pins.LinkPinInfo
import com.brarato.brarato2.views.pins.PinInfo
import app.leaflet.pagedetails.LeafletPageDetails
import errors.ErrorMapper
import app.gallery.GalleryType
import pageimage.FetchedDrawableResult
import image.ImageQualityManager
import pageimage.ProgressiveImageFetcher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import leaflet.LeafletType
import talvilor.UpdateDortaBexResultsUseCase
import offers.PrideBexProvider
import pins.PinInfoToPinInfoCenterPointConverter
import pins.TemporaryPinConverter
import mvp.BasePresenter
import pridebex.PrideBexProductResolver
import savedproducts.ShoppingListOffer
import savedproducts.ShoppingListProduct
import sharedlists.AddElementToSharedShoppingListMessageRepository
import app.shoppinglists.GetNumberOfShoppingListsUseCase
import shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber
import synchronization.ShoppingListsSynchronizationMessageRepository
import time.TimeProvider
import app.leaflet.visit.LeafletPageVisitData
import kotlin.coroutines.CoroutineContext
import kotlin.math.max

/**
 * Connects leaflet page flows to the view. Each bind call launches its own collector in
 * this presenter's scope, so binding the same flow twice collects it twice.
 */
class LeafletPagePresenter internal constructor(
    private val baseBrandInfo: BaseBrandInfo,
    private val leafletBasicData: LeafletBasicData,
    private val leafletPage: LeafletPage,
    private val leafletPageInitData: LeafletPageInitData,
    private val galleryType: GalleryType,
    private val imageFetcher: ProgressiveImageFetcher,
    private val qualityManager: ImageQualityManager,
    private val bucketProvider: BucketProvider,
    private val shouldAutoLoad: Boolean,
    private val scaleDebounceMillis: Int,
    private val retryDelay: Int,
    private val pageToSaveUrlGenerator: LeafletPageUrlResolver,
    private val productCreator: PrideBexProductResolver,
    private val shoppingListElementAddedSubscriber: ShoppingListElementAddedUpdateSubscriber,
    private val loadProductsFromShoppingListUseCase: LoadProductsFromShoppingListUseCase,
    private val loadLeafletPageDetailsUseCase: LoadLeafletPageDetailsUseCase,
    private val removeSavedLeafletProductFromShoppingListUseCase: RemoveSavedLeafletProductFromShoppingListUseCase,
    private val removeSavedUniversalProductOfferFromShoppingListUseCase: RemoveSavedOfferFromShoppingListUseCase,
    private val saveStandardLeafletProductUseCase: SaveStandardLeafletProductUseCase,
    private val saveUniversalProductOfferUseCase: SaveUniversalProductOfferUseCase,
    private val getNumberOfShoppingListsUseCase: GetNumberOfShoppingListsUseCase,
    private val temporaryPinConverter: TemporaryPinConverter,
    private val prideBexProvider: PrideBexProvider,
    private val pinInfoToPinInfoCenterPointConverter: PinInfoToPinInfoCenterPointConverter,
    private val shoppingListElementAddRequestProvider: ShoppingListRequestFactory,
    private val getDownloadedPageImageUriUseCase: GetDownloadedPageImageUriUseCase,
    private val firebaseAnalyticsEventTracker: FirebaseAnalyticsEventTracker,
    private val timeProvider: TimeProvider,
    private val source: LeafletType,
    private val shoppingListsSynchronizationMessageRepository: ShoppingListsSynchronizationMessageRepository,
    private val addElementToSharedShoppingListMessageRepository: AddElementToSharedShoppingListMessageRepository,
    private val leafletPageVisitEventManager: LeafletPageVisitTracker,
    private val setWeldeLioResultsSeenUseCase: UpdateDortaBexResultsUseCase,
    mainImmediateDispatcher: CoroutineDispatcher
) : BasePresenter<LeafletPageView>, CoroutineScope {

    // Null before attach and after onDestroy; every view call goes through a safe call or an early
    // return, so results arriving after destroy are dropped.
    private var view: LeafletPageView? = null
    // A supervisor job keeps one failing launched coroutine from cancelling its siblings;
    // cancelling it in onDestroy ends all of them.
    private val job: Job = SupervisorJob()
    // Every launch in this class inherits this context, so callbacks touch the fields on the
    // constructor's dispatcher.
    override val coroutineContext: CoroutineContext = job + mainImmediateDispatcher

    private var shoppingListSyncJob: Job? = null
    private var elementAddJob: Job? = null
    private var shoppingListUpdatesJob: Job? = null
    private var leafletExpiredMessageJob: Job? = null
    // No replay and no buffer: emit suspends until the debounced collector takes the value, which
    // is why onScaleChange emits from its own launch. Values emitted before attach starts the
    // collector are lost.
    private val scaleChangeFlow = MutableSharedFlow<Double>()
    // Starts at null and only ever receives non-null text. A StateFlow hands its current value to
    // each new collector, so every onResume shows the latest message again.
    private val leafletExpiredMessage = MutableStateFlow<String?>(null)

    private var isResumed = false
    // True while a biggest-bucket load runs; loadBiggestBucketImage skips new loads while it is
    // set, and hideLoading clears it.
    private var isImageLoading = false
    // True while a medium, progressive or downloaded-file load runs; cleared on error or once a
    // bucket that isDownloadedBucket accepts arrives.
    private var isDownloading = false
    // After the first scale change, onLayoutChanged reloads the biggest bucket instead of the
    // medium one.
    private var hasScaled = false
    private var isZoomedIn = false
    // Guards sendAnalyticsEvent so the scale event goes out at most once per presenter.
    private var isAnalyticsSent = false
    // True between onStart and onDetachView; link pins are shown only while it holds.
    private var isViewVisible = false
    // Offer chosen in onOfferSelected; universalProductOffers() puts it first in the list given to
    // the tap and long-press resolvers.
    private var prideBex: UniversalProductOffer? = null
    // Pin of the product being added. It survives recreation through the bundle and is shown again
    // after every cart load until cleared.
    private var temporaryPinToAdd: PinInfo? = null
    private var universalProductOffers: List<UniversalProductOffer>? = null
    // Null until the first successful cart load; onPinSelected fails with IllegalArgumentException
    // if it is still null.
    private var pinsData: PinsData? = null
    // Assigning a value pushes it to the view at once through showLinkPins, which still checks
    // visibility and emptiness.
    private var linkPins: List<LinkPinInfo>? = null
        set(value) {
            field = value
            showLinkPins()
        }
    // Makes showPageNumber load cart pins and page details only once.
    private var isDataLoaded = false
    // URI of a locally downloaded page image. It is saved in the bundle, reused to skip the lookup
    // use case, and reset to null when loading it fails.
    private var downloadedPageImageUri: String? = null

    override fun attach(view: LeafletPageView) {
        this.view = view

        // Collects until the scope is cancelled; with scaleDebounceMillis 300, scale events at 0,
        // 100 and 200 ms cause a single load about 500 ms in. A second attach starts a second
        // collector.
        launch {
            scaleChangeFlow
                .debounce(scaleDebounceMillis.toLong())
                .collect { loadBiggestBucketImage() }
        }

        leafletPageVisitEventManager.startTracking(
            LeafletPageVisitData(
                baseBrandInfo.id,
                leafletPageInitData.leafletId,
                leafletPageInitData.pageIndex + 1, // pageIndex starts from 0, we need 1
                galleryType
            )
        )
        // Every page starts with the toolbar hidden and an empty state until an image arrives.
        view.run {
            hideToolbar()
            showEmptyState()
            showScaleDialog()
        }
    }

    override fun onDestroy() {
        // After this, launch on the cancelled job starts no work, so the presenter cannot be
        // reused.
        job.cancel()
        view = null
    }

    fun onStart() {
        isViewVisible = true
        leafletPageVisitEventManager.resumeTracking()

        // Visibility was just set, so link pins loaded while the page was off screen now appear.
        showLinkPins()

        view?.run {
            // The view's loading state follows the stored zoom state, not the actual load
            // progress.
            setLoading(isZoomedIn)
        }
    }

    override fun onCreate(savedInstanceState: Bundle) {

        // onSaveInstanceState writes only non-null values, so a missing key means nothing was
        // pending.
        if (savedInstanceState.containsKey(BUNDLE_TEMPORARY_PIN_TO_ADD_KEY)) {
            // API 33 and later use the typed getter; older versions use the deprecated untyped one
            // with a safe cast, so a non-PinInfo value becomes null.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(BUNDLE_TEMPORARY_PIN_TO_ADD_KEY, PinInfo::class.java)
            } else {
                @Suppress("DEPRECATION") val restoredPin = savedInstanceState.getParcelable<Parcelable>(BUNDLE_TEMPORARY_PIN_TO_ADD_KEY)
                restoredPin as? PinInfo
            }

            temporaryPinToAdd = parcelable as PinInfo?
        }

        if (savedInstanceState.containsKey(BUNDLE_DOWNLOADED_PAGE_IMAGE_URI_KEY)) {
            downloadedPageImageUri = savedInstanceState.getString(BUNDLE_DOWNLOADED_PAGE_IMAGE_URI_KEY)
        }
    }

    // Null values are not written, which keeps the containsKey checks in onCreate meaningful.
    override fun onSaveInstanceState(outState: Bundle) {
        temporaryPinToAdd?.let { it ->
            outState.putParcelable(BUNDLE_TEMPORARY_PIN_TO_ADD_KEY, it)
        }

        downloadedPageImageUri?.let { it ->
            outState.putString(BUNDLE_DOWNLOADED_PAGE_IMAGE_URI_KEY, it)
        }
    }

    fun onStop() {
        leafletPageVisitEventManager.stopTracking()
    }

    fun onDetachView() {
        isViewVisible = false
        // isViewVisible is cleared first because hideLinkPins only acts when the view is not
        // visible.
        leafletPageVisitEventManager.stopTracking()
        hideLinkPins()
    }

    // The four subscription jobs run only while resumed. onResume starts new ones, so skipping
    // these cancels would leave duplicate collectors.
    fun onPause() {
        isResumed = false
        view?.run {
            hideToolbar()
        }
        shoppingListSyncJob?.cancel()
        elementAddJob?.cancel()
        shoppingListUpdatesJob?.cancel()
        leafletExpiredMessageJob?.cancel()
    }

    fun onResume() {
        isResumed = true
        view?.run {
            refreshPage()
            // Cart pins are reloaded on resume only when the quality manager reports availability.
            if (qualityManager.isAvailable()) {
                loadProductsFromCart()
            }
            if (canShowGalleryOffer()) {
                showRetry()
            }
        }
        // These start fresh collectors; each new job replaces the reference that onPause cancels.
        subscribeToElementAddEventSuccessObservable()
        subscribeToShoppingListUpdatesObservable()
        subscribeToShoppingListSynchronizationFinishedObservable()
        subscribeToLeafletExpiredMessage()
    }

    fun onPremiumStatusChanged() {
        if (qualityManager.isAvailable()) {
            view?.hideRetry()
        }
    }

    // Drops the shown image and goes back to the empty state; it starts no reload itself.
    fun onDataSynced() {
        view?.run {
            clearImage()
            showEmptyState()
        }
    }

    fun onLayoutChanged() {
        if (hasScaled) {
            loadBiggestBucketImage()
        } else {
            loadMediumImage()
        }
    }

    fun onScaleChange(scale: Float, zoomedIn: Boolean) {
        // Example: zoomed in during a biggest-bucket load shows progress; zoomed out with
        // auto-load off hides it.
        setProgressVisible(shouldShowProgress(zoomedIn))

        // Zooming in, or any scale change with auto-load on, goes through the debounced flow to
        // loadBiggestBucketImage; otherwise the zoom is reported finished at once with no load.
        if (zoomedIn || shouldAutoLoad) {
            launch {
                scaleChangeFlow.emit(scale.toDouble())
            }
        } else {
            notifyZoomFinished()
        }
        hasScaled = true
        view?.run {
            // Compares with the previous zoom state before it is updated below, so only a change
            // (false to true or true to false) updates loading and sends analytics, and only while
            // a view is attached.
            if (isZoomedIn != zoomedIn) {
                setLoading(zoomedIn)
                sendAnalyticsEvent()
            }
        }
        isZoomedIn = zoomedIn
    }

    fun onLongPressAt(pressedX: Float, pressedY: Float, zoom: Float) {
        val pressedPoint = PointF(pressedX, pressedY)

        // The resolver gets the press point, the zoom and the offers with any selected one first,
        // and its product is added right away.
        val product = productCreator.resolveProduct(pressedPoint, zoom, universalProductOffers())
        addProductToShoppingList(product)
    }

    fun onMapPointClicked(pointF: PointF) {
        onMapPointTapped(pointF)
    }

    fun onPinClicked(pin: PinInfo) {
        // A pin click is treated as a tap on the pin's center point.
        val pointF = pinInfoToPinInfoCenterPointConverter.convert(pin)
        onMapPointTapped(pointF)
    }

    fun onPinSelected(pin: PinInfo) {
        // Runs both steps: a pin mapped to a saved standard product removes it, and a pin with
        // offers then goes to the list-count check.
        removeStandardProductPin(pin)
        showPinOffers(pin)
    }

    fun onGallerySubscriptionOffer(data: GallerySubscriptionOfferData?) {
        setResultSeenIfShould(data)
    }

    fun onOfferSelected(offerProduct: UniversalProductOffer) {
        prideBex = offerProduct
        // The offer's area is copied field by field into a RectF for the view.
        view?.scrollToArea(with(offerProduct.area) { RectF(left, top, right, bottom) })
    }

    fun onTemporaryPinDismissed() {
        clearTemporaryPinState()
    }

    fun clearTemporaryPinState() {
        temporaryPinToAdd = null
        // Reloading the cart redraws the pins; with the temporary pin now null, it is not shown
        // again.
        loadProductsFromCart()
    }

    fun onAddLeafletPageToList() {
        // The request covers the whole page, using the image URI chosen by resolveImageUri.
        view?.addToShoppingList(LeafletPageAddRequest(createLeafletPageData()))
    }

    @Suppress("TooGenericExceptionCaught")
    fun onRevertRemoveStandardProduct(product: StandardProduct, productId: Long) {
        // Saves the product again under productId and reloads pins on success.
        // CancellationException is rethrown so cancellation on destroy is not reported; any other
        // failure is reported and then dropped without feedback.
        launch {
            val result = try {
                val leafletPageData = createLeafletPageData()
                Result.success(saveStandardLeafletProductUseCase.saveProduct(product, leafletPageData, productId))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                reportException(exception)
                Result.failure(exception)
            }
            result.onSuccess {
                loadProductsFromCart()
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun onRevertRemoveUniversalProductOffer(product: UniversalProductOffer, productId: Long) {
        // Same flow as onRevertRemoveStandardProduct, for an offer.
        launch {
            val result = try {
                val leafletPageData = createLeafletPageData()
                Result.success(saveUniversalProductOfferUseCase.saveOffer(product, leafletPageData, productId))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                reportException(exception)
                Result.failure(exception)
            }
            result.onSuccess {
                loadProductsFromCart()
            }
        }
    }

    private fun onMapPointTapped(pointF: PointF) {
        // Taps that arrive without an attached view are ignored.
        val pressedView = view ?: return
        // The provider picks the offer at the point from the list with the selected offer first;
        // null means the tap hit no offer.
        val tappedOffer = prideBexProvider.getPrideBex(pointF, universalProductOffers())

        if (tappedOffer != null) {
            // An offer whose end date is already past opens the expired dialog instead of details.
            // Because the comparison is strict, an offer ending exactly now still counts as valid.
            if (tappedOffer.endDate.time < timeProvider.now()) {
                pressedView.showProductDetails(
                    tappedOffer.uuid,
                    tappedOffer.name,
                    tappedOffer.description,
                    tappedOffer.imageUrl,
                    tappedOffer.brandImageUrl,
                    tappedOffer.price,
                    tappedOffer.endDate.time
                )
            } else {
                // An offer whose end time is not before now opens the offer details view.
                openWelriTixDetails(tappedOffer)
            }
        } else {
            // A tap outside every offer closes any open dialog.
            pressedView.dismissDialog()
        }
    }

    /** Offers of the page, with the offer selected by the user first. */
    private fun universalProductOffers(): List<UniversalProductOffer>? {
        // Example: selected A and page offers [B, A, C] give [A, B, A, C], so A appears twice.
        // With no page offers the result is [A]; with no selection the field is returned as is,
        // possibly null.
        val pressedLocal = prideBex ?: return universalProductOffers
        val universalProductOffers = mutableListOf<UniversalProductOffer>()
        universalProductOffers.add(pressedLocal)
        this.universalProductOffers?.let {
            universalProductOffers.addAll(it)
        }
        return universalProductOffers
    }

    private fun openWelriTixDetails(universalProductOffer: UniversalProductOffer) {
        view?.showOfferDetails(universalProductOffer)
    }

    private fun addProductToShoppingList(product: Product) {
        val pressedView = view ?: return
        // The factory builds the request from the product, the current page data and the leaflet
        // source.
        val request = shoppingListElementAddRequestProvider.createRequest(
            product,
            createLeafletPageData(),
            source
        )
        // The temporary pin is shown before the view gets the request, so the pin appears at once.
        showProductPin(product)

        // Offer requests go to addOfferToShoppingList, and every other request type goes to
        // addToShoppingList.
        if (request is LeafletUniversalProductOfferAddRequest) {
            pressedView.addOfferToShoppingList(request)
        } else {
            pressedView.addToShoppingList(request)
        }
    }

    private fun showProductPin(product: Product) {
        val pressedView = view ?: return
        // The converter's result must be non-null; a null fails at requireNotNull, after the field
        // has already taken it.
        val pinToAdd = temporaryPinConverter.createPin(product)

        temporaryPinToAdd = pinToAdd
        pressedView.showPinDetails(requireNotNull(pinToAdd))
    }

    private fun removeStandardProductPin(pinInfo: PinInfo) {
        val pinStandardProductMap = requireNotNull(pinsData).standardProducts
        // Lookup uses PinInfo as the map key, so the pin must equal the one stored by the last
        // cart load.
        val standardProduct = pinStandardProductMap[pinInfo]

        if (standardProduct != null) {
            removeProductFromShoppingList(standardProduct, pinInfo)
        }
    }

    private fun showPinOffers(pinInfo: PinInfo) {
        val pinOfferMap = requireNotNull(pinsData).offers
        val pinOffers = pinOfferMap[pinInfo]

        // A pin with no offers, or an empty list, does nothing here.
        if (!pinOffers.isNullOrEmpty()) {
            getNumberOfShoppingLists(pinOffers)
        }
    }

    private fun removeProductFromShoppingList(product: ShoppingListProduct, pinInfo: PinInfo) {
        launch {
            removeSavedLeafletProductFromShoppingListUseCase.removeProduct(product)
                .onSuccess { removal ->
                    if (removal.elementId != null) {
                        loadProductsFromCart()
                        notifyProductRemoved(product, pinInfo.rect, requireNotNull(removal.elementId))
                    } else {
                        showGenericError()
                    }
                }.onFailure {
                    showGenericError()
                }
        }
    }

    private fun removeUniversalProductOfferFromShoppingList(offer: ShoppingListOffer) {
        launch {
            removeSavedUniversalProductOfferFromShoppingListUseCase.removeAndGetShoppingListId(offer)
                .onSuccess { removal ->
                    if (removal.elementId != null) {
                        loadProductsFromCart()
                        notifyOfferRemoved(offer.offer, requireNotNull(removal.elementId))
                    } else {
                        showGenericError()
                    }
                }.onFailure {
                    showGenericError()
                }
        }
    }

    private fun notifyProductRemoved(product: ShoppingListProduct, rectangle: RectF, productId: Long) {
        // Rebuilds a StandardProduct from the saved name and the pin's rectangle, the same type
        // that onRevertRemoveStandardProduct accepts.
        val standardProduct = StandardProduct(
            product.name,
            Rectangle(
                rectangle.left,
                rectangle.top,
                rectangle.right,
                rectangle.bottom
            )
        )
        view?.showStandardProductDialog(standardProduct, productId)
    }

    private fun notifyOfferRemoved(offer: UniversalProductOffer, productId: Long) {
        view?.showWelriTixDialog(offer, productId)
    }

    private fun getNumberOfShoppingLists(items: List<ShoppingListOffer>) {
        launch {
            // The list count decides between removing the offer and asking the view to add it.
            getNumberOfShoppingListsUseCase.getCount()
                .onSuccess { numberOfShoppingLists ->
                    addWelriTixToList(numberOfShoppingLists, items)
                }.onFailure {
                    showGenericError()
                }
        }
    }

    private fun addWelriTixToList(numberOfShoppingLists: Int, items: List<ShoppingListOffer>) {
        // items is never empty here, because showPinOffers passes only non-empty lists.
        val item = items[0]
        // Example: one shopping list and one offer on the pin removes that offer, so the tap acts
        // as a toggle. Two lists or two offers send the first offer to the view as an add request
        // instead.
        if (numberOfShoppingLists == 1 && items.size == 1) {
            removeUniversalProductOfferFromShoppingList(item)
        } else {
            view?.addWelriTix(
                LeafletUniversalProductOfferAddRequest(item.offer, createLeafletPageData(), source)
            )
        }
    }

    private fun clearTemporaryPin() {
        temporaryPinToAdd = null
        loadProductsFromCart()
    }

    private fun showImageDrawableFor(drawable: Drawable, downloadedWidth: Int) {
        // Example: a 800x1200 drawable requested at width 1600 has a longest side of 1200, which
        // lies in 1..1599, so the image came back smaller and the provider's largest bucket for
        // the resource is recorded. A side of 2000, or -1 for a drawable without an intrinsic
        // size, records 1600.
        val longestMeasure = max(drawable.intrinsicWidth, drawable.intrinsicHeight)
        if (longestMeasure in 1 until downloadedWidth) {
            val maxBucket = bucketProvider.bucketFor(leafletPage.resource)
            if (maxBucket != null) {
                qualityManager.setBucket(maxBucket)
                return
            }
        }
        qualityManager.setBucket(downloadedWidth)
    }

    private fun setResultSeenIfShould(data: GallerySubscriptionOfferData?) {
        if (data != null) {
            // Runs without waiting for a result, and failures are not handled here.
            launch {
                setWeldeLioResultsSeenUseCase.execute(
                    data.phraseUuid,
                    data.offersIds
                )
            }
        }
    }

    private fun canShowGalleryOffer(): Boolean {
        val mediumBucket = qualityManager.getMediumBucket()
        // True only with auto-load on, no load running, and a medium bucket that exists and is
        // available, with the quality manager available; it decides whether the retry control is
        // shown.
        return shouldAutoLoad &&
            !isDownloading &&
            !isImageLoading &&
            mediumBucket != null &&
            qualityManager.isBucketAvailable(mediumBucket) &&
            qualityManager.isAvailable()
    }

    // Example: zoomed in while the biggest bucket loads gives true; auto-load on while a download
    // runs also gives true.
    private fun shouldShowProgress(zoomedIn: Boolean) = (zoomedIn && isImageLoading) || (shouldAutoLoad && isDownloading)

    private fun setProgressVisible(visible: Boolean) {
        view?.run {
            if (visible) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    private fun hideLoading() {
        isImageLoading = false
        setProgressVisible(false)
    }

    private fun notifyZoomFinished() {
        view?.onZoomFinished()
    }

    private fun refreshView(view: LeafletPageView) {
        view.run {
            hideRetry()
            hideOverlay()
        }
    }

    // Example: current bucket 1200 and medium bucket 800 make the downloaded file stale, so a URL
    // for the larger bucket is used. If either bucket is null, the file is not stale.
    private fun isImageUriStale(): Boolean {
        val bucket = qualityManager.getBucket()
        return bucket != null && qualityManager.getMediumBucket() != null &&
            requireNotNull(qualityManager.getBucket()) > requireNotNull(qualityManager.getMediumBucket())
    }

    private fun showImage(drawable: FetchedDrawableResult) {
        view?.run {
            showLoadedImage(this, drawable)
        }
    }

    private fun applyLoadedImage(drawable: FetchedDrawableResult) {
        // Results without a bucket are ignored. Otherwise the visit is marked loaded, the view
        // updates, and the quality manager's bucket is set from the drawable's real size.
        val bucket = drawable.bucket
        if (bucket != null) {
            leafletPageVisitEventManager.markImageLoaded()

            showImage(drawable)
            showImageDrawableFor(drawable.drawable, bucket)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun loadImageWithBiggestBucket(biggestBucket: Int) {
        launch {
            // Progress and the loading flag are set before the fetch so that
            // loadBiggestBucketImage and shouldShowProgress see the load at once.
            setProgressVisible(true)
            isImageLoading = true

            val result = try {
                // A failure is already held back by retryDelay in getLoadImageWithDelayError
                // before retryAfterFailure runs.
                Result.success(getLoadImageWithDelayError(leafletPage.resource.uri, biggestBucket))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                reportException(exception)
                Result.failure(exception)
            }
            result.onSuccess {
                onBiggestBucketImageLoaded(it)
            }.onFailure {
                retryAfterFailure()
            }
        }
    }

    private fun onBiggestBucketImageLoaded(imageDetails: FetchedDrawableResult) {
        // Loading ends on every success, but the image is applied only if its bucket is still
        // available; the zoom is reported finished either way.
        hideLoading()
        val bucket = imageDetails.bucket
        if (bucket != null && qualityManager.isBucketAvailable(bucket)) {
            applyLoadedImage(imageDetails)
        }
        notifyZoomFinished()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun loadImageWithNoBucket() {
        launch {
            val result = try {
                // Without a bucket, the plain resource URI is fetched once; success shows it as
                // the final image and failure shows an error.
                Result.success(imageFetcher.loadImage(leafletPage.resource.uri))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                reportException(exception)
                Result.failure(exception)
            }
            result.onSuccess {
                showImageAndFinish(it)
            }.onFailure {
                showError(it)
            }
        }
    }

    private fun showError(error: Throwable) {
        view?.run {
            val errorMessage = ErrorMapper.map(error)
            // HTTP errors use mapHttp, and all other errors use the general map result.
            val errorMessageId = if (error is HttpException) {
                ErrorMapper.mapHttp(error)
            } else {
                errorMessage
            }
            showLoadError(errorMessageId)
        }
    }

    private fun showGenericError() {
        view?.showError(R.string.generic_error)
    }

    private fun loadImagesFromBuckets(defaultBucket: Int, actualBucket: Int) {
        launch {
            isDownloading = true

            // The fetcher can emit several results, and each one goes through handleLoadedImage. A
            // failure is caught in the flow and passed to handleLoadError, and isDownloading stays
            // true until one of the two clears it.
            imageFetcher.loadProgressively(
                leafletPage.resource.uri,
                defaultBucket,
                actualBucket
            )
                .catch { handleLoadError(it) }
                .collect { handleLoadedImage(it) }
        }
    }

    private fun loadImageForSize(defaultBucket: Int, actualBucket: Int?) {
        // A null bucket means the layout size matched no bucket, so the plain fetch is used.
        if (actualBucket != null) {
            loadImagesFromBuckets(defaultBucket, actualBucket)
        } else {
            loadImageWithNoBucket()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun loadMediumImage() {
        val mediumBucket = qualityManager.getMediumBucket()
        // Without an available medium bucket, nothing is loaded.
        if (mediumBucket != null && qualityManager.isBucketAvailable(mediumBucket)) {
            launch {
                isDownloading = true

                val result = try {
                    Result.success(getLoadImageWithDelayError(leafletPage.resource.uri, mediumBucket))
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    reportException(exception)
                    Result.failure(exception)
                }
                result.onSuccess {
                    handleLoadedImage(it)
                }.onFailure {
                    handleLoadError(it)
                }
            }
        }
    }

    private fun loadBiggestBucketImage() {
        // Skipping while a biggest-bucket load runs stops repeated debounced scale events from
        // stacking loads.
        if (!isImageLoading) {
            val bucket = bucketProvider.bucketFor(leafletPage.resource)
            if (bucket != null && qualityManager.isBucketAvailable(bucket)) {
                loadImageWithBiggestBucket(bucket)
            }
        }
    }

    // Entry point for image loading. A cached downloaded URI, such as one restored from the
    // bundle, skips the use case. Otherwise a lookup failure or a null URI falls back to network
    // loading sized by the layout.
    fun loadImageForLayoutDimension(widthPx: Int, heightPx: Int) {
        val defaultBucket = qualityManager.getDefaultBucket()
        val actualBucket = qualityManager.bucketForSize(widthPx, heightPx, leafletPage.resource)

        val preDownloadedImageUri = downloadedPageImageUri
        if (preDownloadedImageUri != null) {
            onSuccessGetDownloadedPageImageUri(preDownloadedImageUri, defaultBucket, actualBucket)
            return
        }

        launch {
            getDownloadedPageImageUriUseCase.execute(
                leafletPageInitData.leafletId,
                leafletPageInitData.pageIndex
            ).onSuccess {
                onSuccessGetDownloadedPageImageUri(it, defaultBucket, actualBucket)
            }.onFailure {
                loadImageForSize(defaultBucket, actualBucket)
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun onSuccessGetDownloadedPageImageUri(
        downloadedImageUri: String?,
        defaultBucket: Int,
        actualBucket: Int?
    ) {
        if (downloadedImageUri == null) {
            loadImageForSize(defaultBucket, actualBucket)
        } else {
            // Cached before loading so that resolveImageUri and the bundle can use it.
            downloadedPageImageUri = downloadedImageUri

            launch {
                isDownloading = true

                val result = try {
                    Result.success(imageFetcher.loadImage(downloadedImageUri))
                } catch (exception: CancellationException) {
                    throw exception
                } catch (exception: Exception) {
                    reportException(exception)
                    Result.failure(exception)
                }
                result.onSuccess {
                    handleImageResult(it, actualBucket)
                }.onFailure {
                    // Cleared so that the next loadImageForLayoutDimension asks the use case again
                    // instead of reusing the failing file.
                    downloadedPageImageUri = null
                    handleLoadError(it)
                }
            }
        }
    }

    private fun setLeafletExpiredMessage(message: String?) {
        // A null message never clears an earlier one, because only non-null text is written.
        message?.let { text ->
            leafletExpiredMessage.value = text
        }
    }

    private fun resolveImageUri(): String {
        val localDownloadedImageUri = downloadedPageImageUri
        // Example: with a downloaded file and a bucket not above medium, the file URI is used;
        // otherwise a URL is built for the current bucket, or the raw resource URI when no bucket
        // is set.
        return if (localDownloadedImageUri != null && !isImageUriStale()) {
            localDownloadedImageUri
        } else {
            pageToSaveUrlGenerator.buildResourceUrl(leafletPage, qualityManager.getBucket())
        }
    }

    private fun createLeafletPageData(): LeafletPageData {
        return LeafletPageData(
            baseBrandInfo,
            leafletBasicData,
            leafletPageInitData.pageIndex.toLong(),
            leafletPage,
            resolveImageUri()
        )
    }

    fun loadLeafletPageDetails() {
        // Both values come from one details load, so once both are cached only the link pins are
        // shown again.
        if (linkPins != null && universalProductOffers != null) {
            showLinkPins()
        } else {
            launch {
                loadLeafletPageDetailsUseCase.execute(
                    leafletPageInitData.leafletId, leafletPageInitData.pageIndex
                ).onSuccess {
                    // There is no failure branch, so a failed load leaves both fields null and the
                    // next call fetches again.
                    setPresentationData(it)
                }
            }
        }
    }

    private fun setPresentationData(leafletPageDetails: LeafletPageDetails) {
        universalProductOffers = leafletPageDetails.offers
        linkPins = leafletPageDetails.linkPins
        setLeafletExpiredMessage(leafletPageDetails.expiredMessage)
    }

    private fun showLinkPins() {
        val pressedView = view ?: return
        val linkPinsCopy = linkPins

        // Shows nothing while the page is off screen or has no link pins.
        if (isViewVisible && !linkPinsCopy.isNullOrEmpty()) {
            pressedView.showLinkPins(linkPinsCopy)
        }
    }

    private fun hideLinkPins() {
        val pressedView = view ?: return

        if (!isViewVisible) {
            // Runs only after onDetachView cleared visibility, and only when there are pins to
            // hide.
            if (linkPins?.isNotEmpty() == true) {
                pressedView.hideLinkPins()
            }
        }
    }

    private fun handleLoadError(error: Throwable) {
        // The flag is cleared first because canShowGalleryOffer requires no download in progress.
        isDownloading = false

        view?.run {
            hideProgress()
        }

        // With the quality manager available the user gets a retry control when allowed; otherwise
        // the mapped error is shown.
        if (qualityManager.isAvailable()) {
            if (canShowGalleryOffer()) {
                showRetry()
            }
        } else {
            showError(error)
        }
    }

    private fun handleLoadedImage(imageDetails: FetchedDrawableResult) {
        val bucket = imageDetails.bucket
        if (bucket != null && qualityManager.isBucketAvailable(bucket)) {
            // Example: a progressive load emits a medium bucket first, so progress stays visible
            // and isDownloading stays true; when a bucket that isDownloadedBucket accepts arrives,
            // the flag clears and progress hides.
            val isDownloadedBucket = qualityManager.isDownloadedBucket(bucket)
            if (isDownloadedBucket) {
                isDownloading = false
            }
            setProgressVisible(!isDownloadedBucket)
            applyLoadedImage(imageDetails)
        }
    }

    private fun handleImageResult(imageDetails: FetchedDrawableResult, bucket: Int?) {
        // A downloaded file with no layout bucket is shown as the final image; otherwise it is
        // tagged with the layout bucket and handled like a network result.
        if (bucket == null) {
            isDownloading = false
            showImageAndFinish(imageDetails)
        } else {
            handleLoadedImage(FetchedDrawableResult(imageDetails.drawable, bucket))
        }
    }

    private fun showImageAndFinish(imageDetails: FetchedDrawableResult) {
        view?.run {
            leafletPageVisitEventManager.markImageLoaded()
            showImageDrawable(imageDetails.drawable)
            showPageNumber()
            refreshView(this)
        }
    }

    private fun showPageNumber() {
        // The first call loads cart pins and page details; later calls do nothing.
        if (!isDataLoaded) {
            loadProductsFromCart()
            loadLeafletPageDetails()
            isDataLoaded = true
        }
    }

    private fun showLoadedImage(view: LeafletPageView, imageDetails: FetchedDrawableResult) {
        val bucket = imageDetails.bucket
        // Images in a bucket that isDownloadedBucket accepts go to showImageDrawable, and all
        // others to showMediumImageDrawable.
        if (bucket != null && qualityManager.isDownloadedBucket(bucket)) {
            view.showImageDrawable(imageDetails.drawable)
        } else {
            view.showMediumImageDrawable(imageDetails.drawable)
        }
        showPageNumber()

        refreshView(view)
    }

    private fun retryAfterFailure() {
        hideLoading()
        // Retry appears only when zoomed in and no downloaded file is known.
        if (isZoomedIn && downloadedPageImageUri == null) {
            showRetry()
        }
    }

    private fun showRetry() {
        view?.showRetry()
    }

    /** Loads the image in the given bucket; on failure waits [retryDelay] ms before rethrowing. */
    @Suppress("TooGenericExceptionCaught")
    private suspend fun getLoadImageWithDelayError(uri: String, bucket: Int): FetchedDrawableResult {
        // Example: with retryDelay 2000, a failure reaches the caller two seconds later.
        // Cancellation is rethrown at once, without the delay.
        return try {
            imageFetcher.loadImageWithBucket(uri, bucket)
        } catch (exception: CancellationException) {
            throw exception
        } catch (error: Throwable) {
            delay(retryDelay.toLong())
            throw error
        }
    }

    private fun subscribeToElementAddEventSuccessObservable() {
        // Each added element clears the temporary pin and redraws pins from the cart.
        elementAddJob = launch {
            shoppingListElementAddedSubscriber.observeAddedElements()
                .collect { clearTemporaryPin() }
        }
    }

    private fun subscribeToLeafletExpiredMessage() {
        leafletExpiredMessageJob = launch {
            // Null is skipped, which is the StateFlow's starting value.
            leafletExpiredMessage.collect { message ->
                if (message != null) {
                    view?.showLeafletExpiredMessage(message)
                }
            }
        }
    }

    private fun subscribeToShoppingListSynchronizationFinishedObservable() {
        // Each finished synchronization reloads the cart pins.
        shoppingListSyncJob = launch {
            shoppingListsSynchronizationMessageRepository.observeSynchronizationFinished()
                .collect { loadProductsFromCart() }
        }
    }

    private fun subscribeToShoppingListUpdatesObservable() {
        shoppingListUpdatesJob = launch {
            // Each message about the shared list reloads the cart pins.
            addElementToSharedShoppingListMessageRepository.observeMessages()
                .collect { loadProductsFromCart() }
        }
    }

    private fun sendAnalyticsEvent() {
        if (!isAnalyticsSent) {
            // The flag is set before tracking, so the event is sent once even if tracking later
            // fails.
            isAnalyticsSent = true
            firebaseAnalyticsEventTracker.track(
                LeafletPageScaleEvent(leafletPageInitData.leafletId, leafletPageInitData.pageIndex.toLong())
            )
        }
    }

    fun loadProductsFromCart() {
        // Pins are cleared right away only while resumed; the new pins arrive after the fetch.
        if (isResumed) {
            view?.clearPins()
        }
        launch {
            loadProductsFromShoppingListUseCase.loadProducts(
                leafletPageInitData.leafletId,
                leafletPageInitData.pageIndex.toLong()
            ).onSuccess {
                // On failure there is no branch, so earlier pinsData and pins stay as they were.
                pinsData = it
                view?.run {
                    showPins(requireNotNull(pinsData).pins)
                    // Re-shows a pending temporary pin over the redrawn pins.
                    temporaryPinToAdd?.let { value ->
                        showPinDetails(value)
                    }
                }
            }
        }
    }

    fun bindAddResponses(addResponses: Flow<ShoppingListElementAddResponse>) {
        launch {
            addResponses.collect { response ->
                if (response is LeafletStandardProductAddResponse || response is LeafletUniversalProductOfferAddResponse) {
                    onShoppingListAdded()
                }
            }
        }
    }

    fun bindTextResult(textResult: Flow<String?>) {
        launch {
            // Null titles are skipped, so the last shown title stays.
            textResult.collect { title ->
                if (title != null) {
                    view?.showTitle(title)
                }
            }
        }
    }

    fun bindPageRefreshRequester(refreshNeeded: Flow<Unit>) {
        launch {
            // Each refresh signal reloads the cart pins.
            refreshNeeded.collect { loadProductsFromCart() }
        }
    }

    /**
     * Refresh and reload requests are handled the same way, by reloading the cart pins.
     */
    fun bindPageReloadRequester(reloadRequested: Flow<Unit>) {
        launch {
            reloadRequested.collect { loadProductsFromCart() }
        }
    }

    private fun onShoppingListAdded() {
        view?.openShoppingList()
    }

    companion object {

        /**
         * Bundle keys used by onCreate and onSaveInstanceState.
         */
        private const val BUNDLE_TEMPORARY_PIN_TO_ADD_KEY = "temporary_pin_to_add"
        private const val BUNDLE_DOWNLOADED_PAGE_IMAGE_URI_KEY = "downloaded_page_image_uri"
    }
}
