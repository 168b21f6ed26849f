/*
 * Drives a shop screen. It loads one shop by id through getShopUseCase, sorts its leaflets and
 * pushes them to the attached view, then keeps the list current by collecting download-status and
 * failed-count flows. Every asynchronous step runs in the presenter's own coroutine scope, and the
 * mutable fields (shop, leaflets, npsItem, the flags and the Job references) are shared between
 * view callbacks and those coroutines. attachView must come first because it starts the initial
 * load. Later refreshes from onResume or onRefresh go through handleShopRefreshed, which does a
 * full or a partial setup depending on shopLoaded.
 */
package shop.presenter

import feed.IsShopsFetchedAfterLastNotificationShowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import android.os.Bundle
import android.view.View
import app.leaflet.events.LeafletEntryEvent
import app.leaflet.impressions.LeafletCoverImpressionsTracker
import app.leaflet.status.LeafletDownloadStatusWriter
import app.logging.NonFatalLogger
import app.notifications.TelvaVoNotificationManager
import app.preferences2.LeafletProgressPreferences
import app.pulltorefresh.PullToRefreshEvent
import analytics.leaflet2.LeafletCoverShowEvent.LeafletCoverSource
import brand.useraction.BrandScreenPreferencesWriter
import com.brarato.api.model.brand.IdWithName
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.ShopExtended
import leafletupdate.UpdatedLeafletItem
import favourites.ChangeFavouritesUpdater
import errors.isNoInternet
import holders.BooleanHolder
import holders.LongHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import leaflet.LeafletSeenSetter
import java.util.concurrent.TimeUnit
import nps.NpsItemManager
import brandevents.BrandClickedEvent
import brandevents.ShopNameClickedEvent
import eventsource.ShopScreen
import fetchstatus.FetchStatus
import downloadstatus.LeafletDownloadStatus
import throttling.Throttler
import analytics.AppTracker
import app.favourites.removelast.PendingShopHolder
import brandscreen.BrandScreenOpenedEvent
import brandscreen.BrandScreenOpenedEvent.BrandScreenType
import tracing.ShopFeedFetchStatus
import tracing.ShopFeedFetchTraceCreator
import time.TimeProvider
import clevertap.CleverTapUpdater
import downloader.LeafletDownloadStarter
import dialogs.DialogManager
import shopscreen.LanguageVariantResolver
import shopscreen.RemoteConfigDefaultValuesProvider
import shopscreen.ShopInitData
import app.dialog.events.DialogEventType

/**
 * Implements the RemoteConfigDefaultValuesProvider callbacks and acts as its own CoroutineScope.
 * initData only supplies source and shopId at construction.
 */
internal class ShopPresenter(
  private val lastLeafletPagePreference: LeafletProgressPreferences,
  private val appTracker: AppTracker,
  private val brandEnterEventTracker: BrandEnterEventTracker,
  initData: ShopInitData,
  private val timeProvider: TimeProvider,
  private val cleverTapUpdater: CleverTapUpdater,
  private val getShopUseCase: GetShopUseCase,
  private val updateShopUseCase: UpdateShopUseCase,
  private val leafletCoverImpressionsTracker: LeafletCoverImpressionsTracker,
  private val sortedLeafletsProvider: SortedLeafletsProvider,
  private val leafletDownloadStatusListUseCase: LeafletDownloadStatusListUseCase,
  private val leafletsDownloadInfoSaver: LeafletDownloadStatusWriter,
  private val leafletDownloadStarter: LeafletDownloadStarter,
  private val defaultDispatcher: CoroutineDispatcher,
  private val brandPreferencesSaver: BrandScreenPreferencesWriter,
  private val leafletDownloadFailedCountUseCase: LeafletDownloadFailedCountUseCase,
  private val changeFavouritesUpdater: ChangeFavouritesUpdater,
  private val setLeafletSeenUseCase: LeafletSeenSetter,
  private val shopFeedFetchTraceCreator: ShopFeedFetchTraceCreator,
  private val nonFatalLogger: NonFatalLogger,
  private val npsItemManager: NpsItemManager,
  private val telvaVoNotificationManager: TelvaVoNotificationManager,
  private val isShopsFetchedAfterLastNotificationShowUseCase: IsShopsFetchedAfterLastNotificationShowUseCase,
  private val dialogManager: DialogManager,
) : RemoteConfigDefaultValuesProvider, CoroutineScope {

    private val scopeJob = SupervisorJob()
    // A SupervisorJob means one failing child coroutine does not cancel its siblings or the scope.
    // Only scopeJob.cancel() in detachView stops them all.
    override val coroutineContext: CoroutineContext = scopeJob + defaultDispatcher

    // Every ad update passes through this throttler, which calls updateLeafletsAds. It is started
    // in onResume, triggered from onFooterSpaceChecked and setupViewAfterRefresh, and cancelled
    // when a leaflet is opened.
    private val adsUpdateThrottler = Throttler { updateLeafletsAds() }

    private val source: ActivitySource? = initData.source
    private val shopId = initData.shopId

    private var view: LanguageVariantResolver? = null
    private var shop: ShopExtended? = null
    private var leaflets = emptyList<LeafletExtended>()
    private var adsEnabled: Boolean = false

    // restoreState sets this to false, so setupView skips entry tracking when the screen is
    // recreated from saved state.
    private var firstOpen: Boolean = true
    // onLeafletSelected uses this as a guard. Once a leaflet has been opened, further selections
    // are ignored until onResume clears the flag.
    private var coverImpressionShown: Boolean = false
    // Holds the leaflet waiting behind the alcohol gate. onAlcoholConsentResult reads it, so it
    // must be set before a positive consent arrives.
    private var pendingLeafletId: Long? = null
    // The two tutorial flags choose the screen value reported to analytics. A job clears each one
    // 10 seconds after it is set.
    private var tutorialActive: Boolean = false
    private var tutorialRequested: Boolean = false
    // Stops refreshShopFeed from starting a second getShop while one is still in flight.
    private var refreshing: Boolean = false
    // Becomes true on the first setupView. After that, refresh results take only the lighter
    // setupViewAfterRefresh path.
    private var shopLoaded: Boolean = false
    // Holds the current download-status collector. onLeafletTouched cancels it, and
    // onTouchReleased restarts it when it finds it cancelled.
    private var refreshJob: Job? = null
    private var failedCountJob: Job? = null
    private var tutorialActiveResetJob: Job? = null
    private var tutorialRequestedResetJob: Job? = null

    private var npsItem: UpdatedLeafletItem? = null

    // The initial load may use cached data (forceNetwork false). The error-retry path forces the
    // network instead.
    override fun attachView(view: LanguageVariantResolver) {
        this.view = view
        startLoading(false)
    }

    override fun onErrorRetryClicked() {
        startLoading(true)
    }

    // Cancelling the tutorial reset jobs runs their completion callbacks at once. Both tutorial
    // flags are therefore cleared on stop rather than after the full delay.
    override fun onStop() {
        tutorialActiveResetJob?.cancel()
        tutorialRequestedResetJob?.cancel()
        refreshJob?.cancel()
        failedCountJob?.cancel()
    }

    // Stores the policy flag both in BooleanHolder and locally for updateLeafletsAds, then asks
    // the throttler for an ad refresh.
    override fun onFooterSpaceChecked(policyEnabled: Boolean) {
        BooleanHolder.value = policyEnabled
        adsEnabled = policyEnabled
        adsUpdateThrottler.throttle()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        firstOpen = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // No state to save.
    }

    // Pairs with onLeafletTouched. If the status collector was cancelled while an in-progress
    // leaflet was touched, collection resumes after the 300 ms delay without registering.
    override fun onTouchReleased() {
        if (refreshJob?.isCancelled == true) {
            observeLeafletDownloadStatus(true, false)
        }
    }

    // After scopeJob is cancelled, any later launch in this scope is cancelled immediately, so
    // detachView ends all of the presenter's asynchronous work.
    override fun detachView() {
        view = null
        BooleanHolder.value = null
        LongHolder.value = null
        scopeJob.cancel()
    }

    override fun onLeafletDisplayed(leaflet: Leaflet) {
        updateCoverImpressions(leaflet.id)
    }

    // Requires the shop to be loaded. The throttler is cancelled so no pending ad update fires as
    // the leaflet opens. The flag is set only when a view exists, so with no view a later
    // selection can still go through.
    override fun onLeafletSelected(imageView: View, leaflet: Leaflet, displayZoomCounter: Boolean) {
        if (coverImpressionShown) return
        adsUpdateThrottler.cancel()
        val shop = requireNotNull(shop)
        appTracker.track(LeafletEntryEvent(shop.name, leaflet.name, leaflet.id))
        this.view?.run {
            val lastSeenPage = lastLeafletPagePreference.getLastSeenLeafletPage(leaflet.id)
            openLeaflet(imageView, leaflet, lastSeenPage, displayZoomCounter)
            coverImpressionShown = true
        }
    }

    override fun onFavouritesTutorialShown() {
        tutorialActive = true
        scheduleTutorialActiveReset()
    }

    override fun onSwipeReminderShown() {
        tutorialRequested = true
        scheduleTutorialRequestedReset()
    }

    // Leaflets flagged new or changed-unseen are passed to setLeafletSeen with true. Their ids go
    // to the snackbar so that an undo can hand them back to onUndoFavouriteClicked. reloadLeaflets
    // then re-sorts the list and restarts status observation.
    override fun onDismissFavouritesTutorial() {
        val shop = requireNotNull(shop)
        val leafletsIdsToSetSeen = collectNewLeafletIds()
        trackBrandClicked(shop)
        view?.run {
            hideAlcoholPreferencesMenuItem()
            showFavouriteAddedSnackbar(leafletsIdsToSetSeen)
        }
        reloadLeaflets()
    }

    // The order matters here. The change is persisted first, and then the local shop is replaced
    // with a copy built from the new flag, so the view callbacks and PendingShopHolder see the
    // updated shop. When unfavouriting, the coroutine suspends on the confirmation dialog and
    // reloads the shop (without forcing the network) only if the user confirms.
    override fun onFavouriteChanged(favourite: Boolean) {
        launch {
            val brandScreen = if (tutorialActive) ShopScreen.BRAND_TUTORIAL else ShopScreen.BRAND_SCREEN
            changeFavouritesUpdater.update(requireNotNull(shop), favourite, brandScreen)
            shop = requireNotNull(shop).copy(favourite)
            cleverTapUpdater.update()
            view?.run {
                onFavouriteShopChanged(requireNotNull(shop).id)
                if (favourite) checkNotificationPermissionRationale()
            }
            if (!favourite) {
                PendingShopHolder.setPendingShop(requireNotNull(shop))
                val confirmed = dialogManager.confirm(DialogEventType.SHOP_REMOVE_FROM_FAVORITES_CLICK)
                if (confirmed) startLoading(false)
            }
        }
    }

    override fun onAlcoholPreferencesClicked() {
        shop?.name?.let {
            appTracker.track(ShopNameClickedEvent(it))
        }
    }

    // Reverses the dismissal. The same ids are passed to setLeafletSeen with false, and their
    // copies get isNewToUser false before the list is re-sorted.
    override fun onUndoFavouriteClicked(leafletsIdsToSetSeen: List<Long>) {
        markLeafletsSeen(leafletsIdsToSetSeen)
        view?.showAlcoholPreferencesMenuItem()
        reloadLeaflets()
    }

    // Runs only once a shop has been loaded. The indicator itself depends on the current leaflets,
    // not on the shop.
    override fun onOptionsMenuCreated() {
        shop?.let {
            updateTelvaVoIndicator()
        }
    }

    // Both search callbacks build BrandInfo from the loaded shop and throw if no shop is loaded
    // yet.
    override fun onSearchClicked() {
        view?.openSearch(getBrandInfo())
    }

    override fun onVoiceSearchClicked() {
        view?.openVoiceSearch(getBrandInfo())
    }

    override fun onRetry() {
        view?.openNps()
    }

    // requireNotNull throws if consent arrives before onLeafletDownloadClicked has set
    // pendingLeafletId.
    override fun onAlcoholConsentResult(result: Boolean) {
        if (result) {
            startLeafletDownloadAndShowInternetInfo(requireNotNull(pendingLeafletId))
        } else {
            view?.showAlcoholConsentRefusalDialog()
        }
    }

    // The id must be present in leaflets and its leaflet must be non-null, otherwise first or !!
    // throws. Leaflets with alcohol go through the gate, and all others start downloading at once.
    override fun onLeafletDownloadClicked(leafletId: Long) {
        val leaflet = leaflets.first { it.id == leafletId }.leaflet!!
        if (leaflet.hasAlcohol) {
            pendingLeafletId = leaflet.id
            view?.showAlcoholGate()
        } else {
            startLeafletDownloadAndShowInternetInfo(leaflet.id)
        }
    }

    // A false result from the use case forces a network refresh with a visible status. Otherwise a
    // refresh that may use the cache runs, without status display, only when a shop is already
    // loaded. With a true result and no shop, nothing happens here, leaving the first load to
    // attachView.
    override fun onResume() {
        coverImpressionShown = false
        adsUpdateThrottler.start()
        telvaVoNotificationManager.cancelBrandNotification(shopId)
        val isNotificationShown = isShopsFetchedAfterLastNotificationShowUseCase.execute()
        if (!isNotificationShown) {
            refreshShopFeed(true)
        } else if (shop != null) {
            refreshShopFeed(false)
        }
    }

    // Pull-to-refresh goes through updateShopUseCase rather than getShopUseCase, and adds tracing
    // and error logging.
    override fun onRefresh() {
        appTracker.track(PullToRefreshEvent(PullToRefreshEvent.PullToRefreshSource.BRAND))
        fetchShopFeed()
    }

    override fun onLeafletTouched(leaflet: LeafletExtended) {
        if (leaflet.leafletDownloadStatus is LeafletDownloadStatus.InProgress) {
            refreshJob?.cancel()
        }
    }

    // The trace is created here and started inside the coroutine, and its status is set before the
    // view's refresh indicator is hidden. Only failures other than no-internet are sent to
    // nonFatalLogger, but both kinds of failure show FetchStatus.Error.
    private fun fetchShopFeed() {
        val fetchShopFeedTrace = shopFeedFetchTraceCreator.create()
        launch {
            fetchShopFeedTrace.start()
            view?.showFetchStatus(FetchStatus.Loading)
            val result = updateShopUseCase.fetch(shopId, fetchShopFeedTrace)
            result.onSuccess {
                fetchShopFeedTrace.setStatus(ShopFeedFetchStatus.SUCCESS)
                updateDownloadStatus(FetchStatus.Success)
                handleShopRefreshed(it)
            }
            result.onFailure { exception ->
                if (isNoInternet(exception)) {
                    fetchShopFeedTrace.setStatus(ShopFeedFetchStatus.NO_INTERNET)
                } else {
                    fetchShopFeedTrace.setStatus(ShopFeedFetchStatus.FAILURE)
                    nonFatalLogger.recordException(exception)
                }
                updateDownloadStatus(FetchStatus.Error)
            }
        }
    }

    // Performs the full setup for the first successful load. Entry tracking and the
    // brand-preference write happen only while firstOpen is true. The view is filled
    // synchronously, and the coroutine loads the NPS cell before starting the status collector, so
    // the collector's first emission can already include that cell.
    private fun setupView(shop: ShopExtended) {
        shopLoaded = true

        if (firstOpen) {
            brandEnterEventTracker.track(shop, source)
            brandPreferencesSaver.onBrandScreenEntered(shopId)
        }
        // Mutates the shop in place. Both callers pass the same instance they have just stored in
        // the shop field.
        shop.lastOpenTimeInMillis = timeProvider.currentTimeMillis()
        leaflets = sortedLeafletsProvider.sortedLeaflets(shop)
        view?.run {
            setShopName(shop.name)
            showContent()
            showLeaflets(leaflets, shop.timelyMessage)
            updateTelvaVoIndicator()
            setFavourite(shop.isFavourite)
            setupSearchInput()
        }
        launch {
            showNpsCellIfNeeded()
            observeLeafletDownloadStatus(false, false)
            observeLeafletDownloadFailedCount()
        }
    }

    // Performs a partial setup after a refresh, with no entry tracking and no showContent call.
    // Status observation is started with register true, and the NPS item is re-fetched only if one
    // was already showing.
    private fun setupViewAfterRefresh(shop: ShopExtended) {
        leaflets = sortedLeafletsProvider.sortedLeaflets(shop)
        view?.run {
            setShopName(shop.name)
            updateTelvaVoIndicator()
            setFavourite(shop.isFavourite)
            if (shop.isFavourite) {
                onFavouriteShopChanged(shop.id)
            }
        }
        adsUpdateThrottler.throttle()
        launch {
            updateNpsCell()
            observeLeafletDownloadStatus(false, true)
            observeLeafletDownloadFailedCount()
        }
    }

    private fun markLeafletsSeen(leafletsIdsToSetSeen: List<Long>) {
        leaflets = leaflets.map { leaflet ->
            if (leaflet.id in leafletsIdsToSetSeen) {
                setLeafletSeenUseCase.setLeafletSeen(leaflet.id, false)
                leaflet.copy(isNewToUser = false)
            } else {
                leaflet
            }
        }
    }

    // Example: leaflets A (new), B (seen, offer unchanged) and C (not seen, offer changed) give
    // [A, C]. Both are passed to setLeafletSeen with true and copied with isNewToUser true, while
    // B is left as it is.
    private fun collectNewLeafletIds(): List<Long> {
        val leafletsIdsToSetSeen = mutableListOf<Long>()
        leaflets = leaflets.map { leaflet ->
            if (leaflet.isNewToUser || leaflet.wasNotSeenAndOfferChanged) {
                leafletsIdsToSetSeen += leaflet.id
                setLeafletSeenUseCase.setLeafletSeen(leaflet.id, true)
                leaflet.copy(isNewToUser = true)
            } else {
                leaflet
            }
        }
        return leafletsIdsToSetSeen
    }

    private fun updateTelvaVoIndicator() {
        // The menu item is shown if at least one leaflet is new or unseen with a changed offer. A
        // list where every leaflet is seen hides it.
        val shouldShowIndicator = leaflets.any { it.isNewToUser || it.wasNotSeenAndOfferChanged }
        view?.run {
            if (shouldShowIndicator) {
                showAlcoholPreferencesMenuItem()
            } else {
                hideAlcoholPreferencesMenuItem()
            }
        }
    }

    private fun reloadLeaflets() {
        leaflets = sortedLeafletsProvider.sort(leaflets)
        observeLeafletDownloadStatus(false, true)
    }

    // Runs from the throttler and requires a loaded shop. Shops with zero leaflets get no ad.
    private fun updateLeafletsAds() {
        val shop = requireNotNull(shop)
        if (shop.numberOfLeaflets > 0) {
            view?.showAd(shop.id, shop.shop.programmaticAdsEnabled, adsEnabled)
        }
    }

    private suspend fun showNpsCellIfNeeded() {
        npsItem = fetchNpsItem()
        npsItem?.let {
            view?.updateItem(it)
        }
    }

    // The download runs in its own coroutine, so tracking, the download-info mark and the
    // no-internet info happen without waiting for it.
    private fun startLeafletDownloadAndShowInternetInfo(leafletId: Long) {
        trackBrandScreenOpened()
        launch { leafletDownloadStarter.start(leafletId) }
        leafletsDownloadInfoSaver.markLeafletFromBrandDownloaded()
        view?.showNoInternetInfo()
    }

    // Used for the first load and for retries. Failures go to showError, and successes go to
    // handleShopFetched for a full setup.
    private fun startLoading(forceNetwork: Boolean) {
        view?.showLoading()
        launch {
            val result = getShopUseCase.getShop(shopId, forceNetwork)
            result.onSuccess {
                handleShopFetched(it)
            }
            result.onFailure {
                showShopError(it)
            }
        }
    }

    // Publishes shopId to LongHolder before setup runs. detachView clears it again.
    private fun handleShopFetched(shopExtended: ShopExtended) {
        LongHolder.value = shopId
        shop = shopExtended
        setupView(shopExtended)
    }

    // Chooses the setup path by shopLoaded, so a refresh that succeeds before any initial load
    // still gets the full setup.
    private fun handleShopRefreshed(shopExtended: ShopExtended) {
        shop = shopExtended
        if (shopLoaded) {
            setupViewAfterRefresh(shopExtended)
        } else {
            setupView(shopExtended)
        }
    }

    private fun showShopError(throwable: Throwable) {
        view?.showError(throwable)
    }

    private fun trackBrandClicked(brand: IdWithName) {
        appTracker.track(BrandClickedEvent(brand.id, brand.name))
    }

    // The tutorialRequested flag decides the reported screen type. It is true only within 10
    // seconds of onSwipeReminderShown.
    private fun trackBrandScreenOpened() {
        val brandScreenType = if (tutorialRequested) BrandScreenType.BRAND_TUTORIAL else BrandScreenType.BRAND_SCREEN
        val brandInfo = getBrandInfo()
        appTracker.track(BrandScreenOpenedEvent(brandInfo.id, brandInfo.name, brandScreenType))
    }

    // A leaflet id that is not in leaflets still reports an impression, just with null pixels.
    private fun updateCoverImpressions(leafletId: Long) {
        val brandInfo = getBrandInfo()
        val leaflet = leaflets.firstOrNull { it.id == leafletId }
        val leafletCoverImpressionPixels = leaflet?.leaflet?.coverImpressionPixels
        leafletCoverImpressionsTracker.onCoverShown(
            leafletId,
            brandInfo,
            leafletCoverImpressionPixels,
            LeafletCoverSource.BRAND,
        )
    }

    private fun updateDownloadStatus(status: FetchStatus) {
        view?.run {
            hideRefreshing()
            showFetchStatus(status)
        }
    }

    // Cancelling the previous job first keeps a single collector running. Counts of zero are
    // ignored, and any positive count shows a message with the shop name.
    private fun observeLeafletDownloadFailedCount() {
        failedCountJob?.cancel()
        failedCountJob = launch {
            leafletDownloadFailedCountUseCase.observeFailedCount(leaflets).collect {
                if (isActive && it > 0) {
                    view?.showLeafletDownloadFailed(it, requireNotNull(shop).name)
                }
            }
        }
    }

    // When delayed is true, collection waits 300 ms before starting. register is passed to the use
    // case unchanged. The previous collector is cancelled so that updates for an old leaflets list
    // cannot overwrite the new one, and the isActive check drops emissions that arrive after
    // cancellation.
    private fun observeLeafletDownloadStatus(delayed: Boolean, register: Boolean) {
        refreshJob?.cancel()
        refreshJob = launch {
            if (delayed) delay(REFRESH_HANDLER_DELAY_MS)
            leafletDownloadStatusListUseCase.observe(leaflets, register).collect {
                if (isActive) {
                    val newItems = addNpsCellToList(it)
                    view?.updateItems(newItems, requireNotNull(shop).timelyMessage)
                }
            }
        }
    }

    private fun getBrandInfo(): BrandInfo {
        val shop = requireNotNull(shop)
        return BrandInfo(shop.id, shop.name)
    }

    // Example: leaflets [A, B, C] with an NPS item at position 1 become [A, nps, B, C]. The
    // position must lie in 0..size, or add throws. Without an NPS item, the list is returned
    // unchanged.
    private fun addNpsCellToList(leaflets: List<LeafletExtended>): List<Any> {
        return npsItem?.run {
            leaflets.toMutableList<Any>().apply {
                add(this@run.position, this@run)
            }
        } ?: leaflets
    }

    // The loader receives the current leaflet count, so leaflets must already be set when this is
    // called.
    private suspend fun fetchNpsItem(): UpdatedLeafletItem? {
        return npsItemManager.loadNpsItem(leaflets.size)
    }

    // showLoading doubles as the forceNetwork argument, so only visible refreshes bypass the
    // cache. If the refresh fails while a shop is loaded, the NPS cell is re-checked and removed
    // when it no longer applies.
    private fun refreshShopFeed(showLoading: Boolean) {
        if (refreshing) return
        refreshing = true
        launch {
            showLoadingIfVisible(showLoading, FetchStatus.Loading)
            val result = getShopUseCase.getShop(shopId, showLoading)
            result.onSuccess {
                refreshing = false
                showLoadingIfVisible(showLoading, FetchStatus.Success)
                handleShopRefreshed(it)
            }
            result.onFailure {
                refreshing = false
                showLoadingIfVisible(showLoading, FetchStatus.Error)
                if (shop != null) {
                    removeNpsCellIfNeeded()
                }
            }
        }
    }

    private fun showLoadingIfVisible(isLoadingVisible: Boolean, loadingStatus: FetchStatus) {
        if (isLoadingVisible) {
            view?.showFetchStatus(loadingStatus)
        }
    }

    // The old position is captured first because npsItem gets overwritten by the re-fetch. The
    // cell at that index is removed only when the new fetch returns null.
    private fun removeNpsCellIfNeeded() {
        npsItem?.run {
            val oldPosition = position
            launch {
                npsItem = fetchNpsItem()
                if (npsItem == null) {
                    view?.removeItem(oldPosition)
                }
            }
        }
    }

    private suspend fun updateNpsCell() {
        if (npsItem != null) {
            npsItem = fetchNpsItem()
        }
    }

    // invokeOnCompletion fires whether the 10-second delay ends normally or the job is cancelled.
    // The callers' resets therefore also run on onStop or detachView.
    private fun launchJobWithCallback(callback: () -> Unit): Job = launch {
        delay(TimeUnit.SECONDS.toMillis(TUTORIAL_LAUNCH_RESET_DELAY_SECONDS))
    }.apply {
        invokeOnCompletion { callback() }
    }

    private fun scheduleTutorialActiveReset() {
        tutorialActiveResetJob = launchJobWithCallback {
            tutorialActive = false
        }
    }

    private fun scheduleTutorialRequestedReset() {
        tutorialRequestedResetJob = launchJobWithCallback {
            tutorialRequested = false
        }
    }

    companion object {

        /**
         * Pause of 300 ms before status collection resumes after a touch is released.
         */
        private const val REFRESH_HANDLER_DELAY_MS = 300L
        /**
         * Ten seconds, converted to 10000 ms in launchJobWithCallback.
         */
        private const val TUTORIAL_LAUNCH_RESET_DELAY_SECONDS = 10L
    }
}
