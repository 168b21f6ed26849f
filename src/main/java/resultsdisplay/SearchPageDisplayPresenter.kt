/*
 * Presents a looping gallery of searched leaflet pages and translates gallery, menu, ad and button
 * callbacks into calls on the attached SearchPageView and into analytics events. attachView loads
 * the pages from SearchGalleryManager and then requests on-enter tracking pixels; every later page
 * change re-derives the current item from currentPosition and updates the menu counter, title,
 * share button, gestures, ad slot, tracking and the alcohol gate. Coroutines for shopping-list
 * counts, consent observation and server checks all run in the presenter's own scope, which
 * onDestroy cancels. Position, the list count, tracked leaflet ids and the gate flag survive
 * recreation through a Bundle.
 */
package resultsdisplay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import domain.DefaultListCountStatsUseCase

import app.ads.BannerIdsProvider

import analytics.AppTracker

import adsize.MaxAdHeightProvider

import imageproduct.ImageProductAddDeeplinkResolver

import preferences.ShoppingListEnterFabVisibilityStore

import usecase.DefaultListIdUseCase

import leafletshare.ShareLeafletInfoSaver

import app.leaflet.impressions.TrackingFlagChecker

import app.leaflet.impressions.FeatureFlagChecker

import app.leaflet.fetch.LeafletEnterEventSender

import pageshare.PageSharePreparer

import pixels.LeafletIdsProvider

import pixels.OnEnterTrackingPixelsUseCase

import pixels.OnEnterPixelsCaller

import alcohol.SaveAlcoholConsentUseCase

import alcohol.GetLocallySavedUserInfoWithAlcoholConsentUseCase

import alcohol.GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase

import adrefresh.AdRefresher

import app.gallery.GalleryType

import app.events.page.PageViewEvent

import app.events.page.LinkClickEvent

import leafletevents.GoToLeafletClickEvent

import searchevents.SearchPageEvent

import searchevents.PageLayout

import consentstate.AlcoholConsentState

import model.ShoppingListCountStats

import errors.ErrorMapper

import clicksource.FabClickSource

import clickevents.FabClickEvent

import analytics.consent.AlcoholConsentConfirmedEvent

import analytics.consent.AlcoholConsentDialogShowEvent

import android.content.Context
import android.os.Bundle

import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.display.leaflet.fragment.ad.product.RecommendedProductOnPage
import com.brarato.brarato2.activities.shoppinglist.image.BaseLeafletInfo
import com.brarato.brarato2.model.search.SearchLeafletPageItem
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import com.brarato.brarato2.model.shoppinglist.request.LeafletImageProductAddRequest

import kotlin.coroutines.CoroutineContext
import presentation.SearchPagePresenter
import presentation.SearchPageView
import presentation.TitleAndSubtitleProvider
import searchgallery.SearchGalleryManager

/**
 * Acts as its own CoroutineScope, so every launch below is tied to the single job created in the
 * constructor; goToLeafletButtonVisibilityProvider is not stored and is read only through the lazy
 * property.
 */
class SearchPageDisplayPresenter(
    private val appTracker: AppTracker,
    private val gamBannerIdsProvider: BannerIdsProvider,
    private val maxAdHeightProvider: MaxAdHeightProvider,
    private val getDefaultShoppingListCountStatsUseCase: DefaultListCountStatsUseCase,
    private val imageProductAddDeeplinkResolver: ImageProductAddDeeplinkResolver,
    private val searchGalleryManager: SearchGalleryManager,
    private val shoppingListEnterFabVisibilityPreferences: ShoppingListEnterFabVisibilityStore,
    private val titleAndSubtitleProvider: TitleAndSubtitleProvider,
    private val getDefaultShoppingListIdToDisplayUseCase: DefaultListIdUseCase,
    private val shareLeafletInfoSaver: ShareLeafletInfoSaver,
    goToLeafletButtonVisibilityProvider: TrackingFlagChecker,
    private val trackLeafletEnterSearchUseCase: LeafletEnterEventSender,
    private val pageSharePreparer: PageSharePreparer,
    private val leafletIdsProvider: LeafletIdsProvider,
    private val getOnEnterTrackingPixelsUseCase: OnEnterTrackingPixelsUseCase,
    private val onEnterPixelsCaller: OnEnterPixelsCaller,
    private val leafletEnterSearchGalleryFeatureProvider: FeatureFlagChecker,
    private val saveAlcoholConsentUseCase: SaveAlcoholConsentUseCase,
    private val getLocallySavedUserInfoWithAlcoholConsentUseCase: GetLocallySavedUserInfoWithAlcoholConsentUseCase,
    private val getAndSaveUserInfoWithAlcoholConsentFromServerUseCase: GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase,
    mainImmediateDispatcher: CoroutineDispatcher
) : SearchPagePresenter,
    CoroutineScope {

    // Null before attachView and after onDestroy; every view call goes through a safe call or an
    // early return, so callbacks arriving at those times do nothing.
    private var view: SearchPageView? = null
    // Raw pager position, not a list index; it is usually far above the page count and is reduced
    // with modulo to find the current item.
    private var currentPosition = 0
    // Guards showAlcoholGate so the dialog and its analytics event fire only once until
    // resetAlcoholGate clears the flag.
    private var alcoholGateActive = false
    // Holds the shopping-list count collector started in onResume; onPause cancels it, so counts
    // are only observed while resumed.
    private var onPauseJob: Job? = null
    // Holds the local consent observer for the current alcohol page; it is replaced or cancelled
    // on every page change.
    private var alcoholConsentJob: Job? = null
    // Last count shown, compared with the next value to decide whether the FAB animation plays.
    private var currentShoppingListCount = 0L
    private var galleryItems = emptyList<SearchedPagesGalleryItem>()
    // Stays null until the pixel request succeeds, and sendTrackingPixels does nothing until then.
    private var trackingPixelsByLeaflet: Map<Long, List<String>>? = null
    // Leaflet ids whose enter event was already sent, used to send each one at most once per
    // screen, including across state restore.
    private var trackedLeafletIds: MutableList<Long> = mutableListOf()
    // Cleared by restoreState, so pixels for leaflets tracked by an earlier instance are not sent
    // again once the pixel map arrives.
    private var firstLoad = true

    // With a SupervisorJob, a failing child coroutine does not cancel its siblings or the scope.
    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job + mainImmediateDispatcher

    // The lambdas read view at call time, so the refresher keeps working across view changes and
    // becomes a no-op once the view is detached.
    private val adRefresher = AdRefresher(
        refreshBanner = { view?.loadTopAd(maxAdHeightProvider, gamBannerIdsProvider.adIds) },
        clearBanner = { view?.loadBottomAd(maxAdHeightProvider, gamBannerIdsProvider.adIds) }
    )

    // Read once, on the first page change that needs it; later changes to the flag are not seen by
    // this presenter.
    private val goToLeafletButtonVisible by lazy {
        goToLeafletButtonVisibilityProvider.isTrackingEnabled
    }

    // Order matters: loadGalleryItems fills galleryItems before the pixel coroutine extracts
    // leaflet ids from it, and with an immediate main dispatcher that extraction runs right away.
    override fun attachView(view: SearchPageView) {
        this.view = view
        loadGalleryItems()
        initOnEnterLeafletTrackingPixelsIfEnabled()
    }

    // Reloads from the gallery manager; galleryType plays no part.
    override fun onRetry(galleryType: GalleryType) {
        loadGalleryItems()
    }

    override fun onGalleryPageVisible() {
        if (shoppingListEnterFabVisibilityPreferences.isEnterFabVisible()) {
            view?.showCustomFab()
        }
    }

    // Only when the FAB preference is on does the custom FAB follow the ad: it is hidden while the
    // ad is visible and shown again when the ad is not.
    override fun onAdLoaded(isVisible: Boolean) {
        val view = this.view ?: return
        val isShoppingListFabEnabled = shoppingListEnterFabVisibilityPreferences.isEnterFabVisible()
        if (isShoppingListFabEnabled) {
            if (isVisible) view.hideCustomFab() else view.showCustomFab()
        }
    }

    // Each call starts a new count collector and stores it in onPauseJob, so resume and pause must
    // stay paired to avoid two collectors.
    override fun onResume() {
        view?.setLoading(false)
        startListeningForCountStatsChanges()
        adRefresher.resume()
    }

    override fun onPause() {
        onPauseJob?.cancel()
    }

    fun onFabClick() {
        view?.openShoppingLists()
    }

    // If the default list id cannot be obtained, nothing is opened and no FAB event is tracked.
    override fun onActionButtonClick(galleryType: GalleryType) {
        launch {
            getDefaultShoppingListIdToDisplayUseCase.getDefaultListId()
                .onSuccess { listId ->
                    view?.openShoppingList(shoppingListId = listId)
                    // Subscription-offer galleries report the subscribed FAB, every other gallery
                    // type the search FAB.
                    val eventType = if (galleryType == GalleryType.SUBSCRIPTION_OFFER) {
                        FabClickSource.SUBSCRIBED_FAB
                    } else {
                        FabClickSource.SEARCH_FAB
                    }
                    appTracker.track(FabClickEvent(eventType))
                }
        }
    }

    // Cancelling the job stops every running collector and server call; a launch made afterwards
    // does not run.
    override fun onDestroy() {
        view = null
        job.cancel()
    }

    fun onDestroyView() {
        view?.close()
    }

    // The dialog gets the page count and a zero-based index, unlike the one-based menu counter.
    override fun onGallerySwipeStarted() {
        view?.showPageSelectionDialog(galleryItems.size, getCurrentPageIndex())
    }

    // Tracked ids are stored as a long array because the Bundle has no list-of-Long setter.
    override fun onSaveInstanceState(outState: Bundle) {
        outState.apply {
            putInt(CURRENT_POSITION, currentPosition)
            putLong(CURRENT_SHOPPING_LIST_COUNT, currentShoppingListCount)
            putLongArray(
                TRACKED_LEAFLET_IDS,
                trackedLeafletIds.toLongArray()
            )
            putBoolean(ALCOHOL_GATE_ACTIVE, alcoholGateActive)
        }
    }

    // A restored non-zero position stops loadGalleryItems from recomputing the start offset, if
    // restore happens before the gallery loads.
    override fun restoreState(savedInstanceState: Bundle) {
        firstLoad = false
        savedInstanceState.apply {
            currentPosition = getInt(CURRENT_POSITION, 0)
            currentShoppingListCount = getLong(CURRENT_SHOPPING_LIST_COUNT, 0)
            alcoholGateActive = getBoolean(ALCOHOL_GATE_ACTIVE, false)
            getLongArray(TRACKED_LEAFLET_IDS)?.let { trackedLeafletIds = it.toMutableList() }
        }
    }

    // With 5 pages, position 1073741827 selects index 2; the same index is recomputed by each
    // helper below, so currentPosition must be set first.
    override fun onPageChanged(position: Int, galleryType: GalleryType) {
        currentPosition = position
        val item = galleryItems[getCurrentPageIndex()] as? SearchLeafletPageItem
        if (item?.hasAlcohol == true) {
            // The previous observer is cancelled first so only one consent stream drives the gate
            // at a time.
            alcoholConsentJob?.cancel()
            alcoholConsentJob = launch {
                getLocallySavedUserInfoWithAlcoholConsentUseCase.observe().collect { state ->
                    handleAlcoholConsentState(state)
                }
            }
        } else {
            // Leaving an alcohol page stops observation and hides any open gate.
            alcoholConsentJob?.cancel()
            resetAlcoholGate()
        }

        val pageItem = galleryItems[getCurrentPageIndex()]
        trackLeafletEnterSearch(pageItem, galleryType)
        trackSearchPageEvent(pageItem, galleryType)
        updateGalleryPageCounter(pageItem)
        updateShareButton(isLeafletPage = pageItem is SearchLeafletPageItem)
        updateGoToLeafletButton(pageItem)
        updateRecommendedProductState(pageItem)
    }

    // Only the hidden transition matters: non-offer pages notify the refresher, and refreshing is
    // paused until onResume or onRefresh.
    override fun onAdVisibilityChanged(isVisible: Boolean) {
        if (!isVisible) {
            notifyAdIfNotOffer()
            adRefresher.pause()
        }
    }

    // Only leaflet pages can be shared; other items return silently.
    fun onShareLeafletClick(context: Context) {
        val item = galleryItems[getCurrentPageIndex()] as? SearchLeafletPageItem ?: return
        shareLeafletPage(context = context, brandInfo = item.baseBrandInfo, leaflet = item.leaflet, pageIndex = item.pageIndex)
    }

    // Ad clicks open their URL with no deep-link source, while onUrlOpened tags the banner-ad
    // source.
    override fun onAdClicked(adId: String, url: String) {
        view?.openDeepLink(url, deepLinkSource = null)
    }

    override fun onUrlOpened(url: String) {
        view?.openDeepLink(url, DeepLinkSource.SearchGallery.OnBannerAdClick)
    }

    // The click event is recorded before the current item is checked, so it is tracked even when
    // no leaflet is opened.
    override fun onFilterRequested(galleryType: GalleryType) {
        val eventSource = if (galleryType == GalleryType.SUBSCRIPTION_OFFER) {
            GoToLeafletClickEvent.Source.SUBSCRIBED
        } else {
            GoToLeafletClickEvent.Source.SEARCH
        }
        appTracker.track(GoToLeafletClickEvent(source = eventSource))

        val item = galleryItems[getCurrentPageIndex()] as? SearchLeafletPageItem ?: return
        val leaflet = item.leaflet ?: return
        val leafletId = leaflet.id
        // The action source follows the same subscription-offer versus search split as the event
        // source.
        val source = if (galleryType == GalleryType.SUBSCRIPTION_OFFER) {
            ActionSource.DortaBex.OnGoToLeafletClick
        } else {
            ActionSource.SearchGallery.OnGoToLeafletClick
        }
        view?.openLeaflet(leafletId, source)
    }

    // getCurrentPageItem casts, so this expects the current page to be a leaflet page.
    fun onGoToLeafletClick(galleryType: GalleryType) {
        openLeafletClickUrl(getCurrentPageItem(), galleryType)
    }

    override fun onLinkClicked(link: String) {
        handleDeepLink(link, getCurrentPageItem())
    }

    override fun onRefresh() {
        adRefresher.refresh()
    }

    override fun onMenuCreated() {
        view?.setupMenuController()
    }

    // The menu's counter shows the current page once the menu is ready.
    override fun attachMenu(view: SearchPageView) {
        if (!isGalleryEmpty()) view.updateMenuCounter(getCurrentPagePosition(), galleryItems.size)
        view.setLoading(false)
    }

    // Offsets are relative to the current page; the view is expected to move the pager and report
    // back through onPageChanged.
    override fun onPreviousPage() {
        view?.selectPage(-1)
    }

    override fun onNextPage() {
        view?.selectPage(1)
    }

    // The chosen level is saved as consent: a saved result hides the gate and records
    // confirmation, an unsaved one shows the refusal, and a failure is mapped to an error message.
    override fun onPageChosen(level: Int) {
        launch {
            saveAlcoholConsentUseCase.execute(level)
                .onSuccess { isSaved ->
                    if (isSaved) {
                        resetAlcoholGate()
                        appTracker.track(AlcoholConsentConfirmedEvent())
                    } else {
                        view?.showAlcoholConsentRefusal()
                    }
                }
                .onFailure { view?.showError(ErrorMapper.map(it)) }
        }
    }

    // Image-product-add links are handled inside the app and are not tracked as link clicks; every
    // other link is tracked and then opened.
    private fun handleDeepLink(link: String, item: SearchLeafletPageItem) {
        if (imageProductAddDeeplinkResolver.isImageProductAddDeeplink(link)) {
            openImageProductAddDeeplink(link, item)
        } else {
            trackDeepLinkClick(link, item)
            view?.openDeepLink(link, deepLinkSource = null)
        }
    }

    private fun handleShoppingListCountStatsChange(stats: ShoppingListCountStats) {
        val newCount = stats.elementsCount
        updateShoppingListCount(newCount)
    }

    // Skipped entirely when the feature flag is off, so trackingPixelsByLeaflet stays null and no
    // pixels are ever sent.
    private fun initOnEnterLeafletTrackingPixelsIfEnabled() {
        if (!leafletEnterSearchGalleryFeatureProvider.isFeatureEnabled()) return
        launch {
            val leafletIds = leafletIdsProvider.extractLeafletIds(pages = galleryItems)
            getOnEnterTrackingPixelsUseCase.execute(leafletIds)
                .onSuccess {
                    trackingPixelsByLeaflet = it
                    // Catches up on leaflets entered before the pixel map arrived, since
                    // trackLeafletEnterSearch may already have recorded their ids.
                    sendTrackedLeafletPixels()
                }
        }
    }

    private fun sendTrackedLeafletPixels() {
        // After a restore the ids come from an earlier instance, whose pixels are treated as
        // already sent.
        if (!firstLoad) return
        trackedLeafletIds.forEach(::sendTrackingPixels)
    }

    // A failed server call is ignored and the locally driven gate state stays as it is.
    private fun checkAlcoholConsentWithServer() {
        launch {
            val result = getAndSaveUserInfoWithAlcoholConsentFromServerUseCase.execute()
            if (result.isSuccess) {
                val state = result.getOrThrow()
                // A cleared state hides the gate only if it is showing; otherwise showAlcoholGate
                // runs, which does nothing while a gate is already active.
                if (state.isCleared) {
                    if (alcoholGateActive) resetAlcoholGate()
                } else {
                    showAlcoholGate(state.showGate, state.gateLevel)
                }
            }
        }
    }

    // Nothing happens, and nothing is tracked, when the leaflet has no click URL or the page's URL
    // is null or blank; the page at pageIndex is expected to be a LeafletPage.
    private fun openLeafletClickUrl(item: SearchLeafletPageItem, type: GalleryType) {
        with(item.leaflet) {
            if (!hasClickUrl) return
            val url = (pages[item.pageIndex] as LeafletPage).clickUrl
            if (url.isNullOrBlank()) return
            trackLeafletClick(item, type)
            view?.openUrl(url)
        }
    }

    // A link that cannot be parsed, or a detached view, ends the call without adding anything.
    private fun openImageProductAddDeeplink(link: String, item: SearchLeafletPageItem) {
        val deeplinkData = imageProductAddDeeplinkResolver.parse(link) ?: return
        val view = view ?: return
        val baseLeafletInfo = BaseLeafletInfo(
            title = item.leaflet.name,
            pageIndex = item.pageIndex,
            brandName = item.baseBrandInfo.name,
            brandId = item.baseBrandInfo.id,
            leafletId = item.leaflet.id,
            leafletStartDate = item.leaflet.startDateTimestampInSeconds,
            leafletEndDate = item.leaflet.endDateTimestampInSeconds
        )
        val leafletImageProductAddRequest =
            LeafletImageProductAddRequest(
                name = deeplinkData.name,
                imageUrl = deeplinkData.imageUrl,
                baseLeafletInfo = baseLeafletInfo,
                categoryId = deeplinkData.categoryId
            )
        view.addToShoppingList(leafletImageProductAddRequest)
    }

    private fun loadGalleryItems() {
        // Without a segment the popup is shown and the method returns before the ad refresher
        // starts.
        val segment = searchGalleryManager.resolveSegment() ?: run {
            view?.showPopup()
            return
        }

        galleryItems = segment.pages

        if (currentPosition == 0 && !isGalleryEmpty()) {
            // The offset puts the pager near the middle of the Int range so it can scroll both
            // ways; with 10 pages it is 1073741820, and adding segment.position 3 gives index 3.
            currentPosition = getStartOffset() + segment.position
        }

        view?.apply {
            showGalleryItems(galleryItems)
            // On an empty gallery the page, title and FAB steps are skipped, but the ad refresher
            // below still starts.
            if (isGalleryEmpty()) return@apply
            showPages(galleryItems, currentPosition)
            val currentPage = galleryItems[getCurrentPageIndex()]
            showTitle(titleAndSubtitleProvider.provide(currentPage))
            if (shoppingListEnterFabVisibilityPreferences.isEnterFabVisible()) showCustomFab()
        }

        adRefresher.start()
    }

    // The counter is one-based: index 0 of 8 pages shows as 1 of 8.
    private fun updateGalleryPageCounter(item: SearchedPagesGalleryItem) {
        view?.apply {
            updateMenuCounter(getCurrentPagePosition(), galleryItems.size)
            showTitle(titleAndSubtitleProvider.provide(item))
        }
    }

    private fun showGalleryItems(items: List<SearchedPagesGalleryItem>) {
        // An empty gallery shows the popup instead, which also keeps getCurrentPageIndex from
        // dividing by zero.
        if (isGalleryEmpty()) {
            view?.showPopup()
            return
        }

        view?.apply {
            hidePopup()
            updateShareButton(isLeafletPage = items[getCurrentPageIndex()] is SearchLeafletPageItem)
            updateMenuCounter(getCurrentPagePosition(), galleryItems.size)
        }
    }

    // Gestures are enabled only when the lazy flag is on and the current item is a leaflet page;
    // every other case disables them.
    private fun updateGoToLeafletButton(item: SearchedPagesGalleryItem) {
        if (isGoToLeafletButtonVisible()) {
            updateSearchActionButtons(item)
        } else {
            view?.setGestureInteractive(false)
        }
    }

    private fun updateSearchActionButtons(item: SearchedPagesGalleryItem) {
        if (item is SearchLeafletPageItem) {
            view?.setGestureInteractive(true)
        } else {
            view?.setGestureInteractive(false)
        }
    }

    // Menu items, including share, are shown only for leaflet pages.
    private fun updateShareButton(isLeafletPage: Boolean) {
        view?.run {
            if (isLeafletPage) showMenuItems() else hideMenuItems()
        }
    }

    // Pages carrying a recommended product are redrawn and show the ad slot; all other pages hide
    // it.
    private fun updateRecommendedProductState(item: SearchedPagesGalleryItem) {
        val hasRecommendedProduct = item is RecommendedProductOnPage
        view?.apply {
            if (hasRecommendedProduct) refreshCurrentPage()
            setAdVisible(hasRecommendedProduct)
        }
    }

    // With a previous count of 3, a new count of 3 updates the counter without animation, 5
    // updates and animates, and 0 hides the animation; the count is stored even when no view is
    // attached.
    private fun updateShoppingListCount(count: Long) {
        view?.apply {
            if (count > 0) {
                updateShoppingCounter(count)
                if (count != currentShoppingListCount) showFabAnimation()
            } else {
                hideFabAnimation()
            }
        }
        currentShoppingListCount = count
    }

    // The saver runs before the share sheet is prepared.
    private fun shareLeafletPage(context: Context, brandInfo: BaseBrandInfo, leaflet: Leaflet, pageIndex: Int) {
        shareLeafletInfoSaver.save()
        pageSharePreparer.share(context = context, brandId = brandInfo.id, brandName = brandInfo.name, leafletName = leaflet.name, leafletId = leaflet.id, leafletPageIndex = pageIndex)
    }

    // Offer pages do not notify the ad refresher.
    private fun notifyAdIfNotOffer() {
        val item = galleryItems[getCurrentPageIndex()]
        if (item !is SearchLeafletPageItem.Offer) adRefresher.notifyAd()
    }

    // A gate-required state also asks the server, whose answer may later hide or show the gate;
    // the local state is applied at once regardless.
    private fun handleAlcoholConsentState(state: AlcoholConsentState) {
        if (state.isGateRequired) {
            checkAlcoholConsentWithServer()
        }
        if (state.isResetRequired) resetAlcoholGate() else showAlcoholGate(state.isGateRequired, state.level)
    }

    // gateRequired chooses the age-gate mode, and level is passed through unchanged.
    private fun showAlcoholGate(gateRequired: Boolean, level: Int) {
        if (alcoholGateActive) return
        alcoholGateActive = true
        appTracker.track(AlcoholConsentDialogShowEvent())
        view?.showAlcoholGate(ageGateMode = gateRequired, level)
    }

    // Safe to call repeatedly; it always clears the flag and asks the view to hide the gate.
    private fun resetAlcoholGate() {
        alcoholGateActive = false
        view?.hideAlcoholGate()
    }

    // Largest multiple of the page count that is not above Int.MAX_VALUE / 2
    private fun getStartOffset() = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % galleryItems.size

    private fun isGalleryEmpty() = galleryItems.isEmpty()

    private fun isGoToLeafletButtonVisible() = goToLeafletButtonVisible

    // Throws if the current page is not a SearchLeafletPageItem, so callers are expected to be on
    // a leaflet page.
    private fun getCurrentPageItem() = galleryItems[getCurrentPageIndex()] as SearchLeafletPageItem

    // Precondition: galleryItems must not be empty, since modulo by zero throws
    // ArithmeticException.
    private fun getCurrentPageIndex() = currentPosition % galleryItems.size

    private fun getCurrentPagePosition() = getCurrentPageIndex() + 1

    // Each emitted stats object updates the counter and FAB through
    // handleShoppingListCountStatsChange.
    private fun startListeningForCountStatsChanges() {
        onPauseJob = launch {
            getDefaultShoppingListCountStatsUseCase.observe().collect {
                handleShoppingListCountStatsChange(it)
            }
        }
    }

    // Only leaflet pages in the SEARCH gallery produce a search page event; other combinations
    // track nothing.
    private fun trackSearchPageEvent(item: SearchedPagesGalleryItem, galleryType: GalleryType) {
        when {
            item is SearchLeafletPageItem && galleryType == GalleryType.SEARCH -> {
                appTracker.track(buildSearchPageEvent(item))
            }
        }
    }

    // Each leaflet id is sent at most once per screen, so swiping between pages of the same
    // leaflet does not repeat the enter event or pixels.
    private fun trackLeafletEnterSearch(item: SearchedPagesGalleryItem, type: GalleryType) {
        if (!leafletEnterSearchGalleryFeatureProvider.isFeatureEnabled()) return
        if (item !is SearchLeafletPageItem) return
        if (!trackedLeafletIds.contains(item.leaflet.id)) {
            trackedLeafletIds.add(item.leaflet.id)
            trackLeafletEnterSearchUseCase.trackLeafletEnter(
                brandId = item.baseBrandInfo.id,
                brandName = item.baseBrandInfo.name,
                leafletId = item.leaflet.id,
                leafletName = item.leaflet.name,
                galleryType = type
            )
            // Does nothing if the pixel map has not arrived yet; sendTrackedLeafletPixels covers
            // that case later.
            sendTrackingPixels(item.leaflet.id)
        }
    }

    // Leaflets without an entry in the map send no pixels.
    private fun sendTrackingPixels(leafletId: Long) {
        val pixelsFromMap = trackingPixelsByLeaflet ?: return
        val pixelsToSend = pixelsFromMap[leafletId] ?: return
        onEnterPixelsCaller.call(urls = pixelsToSend)
    }

    // Plain and status leaflet pages count as SIMPLE, offers as RICH; the page number is
    // one-based, so pageIndex 0 is reported as 1.
    private fun buildSearchPageEvent(item: SearchLeafletPageItem): SearchPageEvent {
        val pageLayout = when (item) {
            is SearchLeafletPageItem.LeafletPage,
            is SearchLeafletPageItem.LeafletPageWithStatus -> PageLayout.SIMPLE

            is SearchLeafletPageItem.Offer -> PageLayout.RICH
        }
        return SearchPageEvent(
            item.baseBrandInfo.name, item.baseBrandInfo.id,
            item.leaflet.name, item.leaflet.id,
            item.pageIndex + 1, pageLayout
        )
    }

    private fun trackLeafletClick(item: SearchLeafletPageItem, type: GalleryType) {
        val brandName = item.baseBrandInfo.name
        val brandId = item.baseBrandInfo.id
        val leafletName = item.leaflet.name
        val leafletId = item.leaflet.id
        // The page number is one-based and widened to Long for the event.
        val pagePosition = (item.pageIndex + 1).toLong()
        val source = if (type == GalleryType.SUBSCRIPTION_OFFER) PageViewEvent.Source.SUBSCRIBED else PageViewEvent.Source.SEARCH

        val pageViewEvent = PageViewEvent(
            brand = brandId,
            brandName = brandName,
            leaflet = leafletId,
            leafletName = leafletName,
            pageNumber = pagePosition,
            source = source
        )
        appTracker.track(pageViewEvent)
    }

    // The link click is reported against the current leaflet with a one-based page number.
    private fun trackDeepLinkClick(link: String, item: SearchLeafletPageItem) {
        val linkClickEvent = LinkClickEvent(
            url = link,
            brand = item.baseBrandInfo.id,
            brandName = item.baseBrandInfo.name,
            leaflet = item.leaflet.id,
            leafletName = item.leaflet.name,
            pageNumber = item.pageIndex.toLong() + 1
        )
        appTracker.track(linkClickEvent)
    }

    // Bundle keys shared by onSaveInstanceState and restoreState; both must use the same key for
    // each value.
    companion object {
        private const val CURRENT_POSITION = "current_position"
        private const val CURRENT_SHOPPING_LIST_COUNT = "current_shopping_list_count"
        private const val TRACKED_LEAFLET_IDS = "tracked_leaflet_ids"

        private const val ALCOHOL_GATE_ACTIVE = "alcohol_gate_active"
    }
}
