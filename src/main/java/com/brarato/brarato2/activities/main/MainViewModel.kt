/*
 * Coordinates the main screen's two loads: the shops feed through the fetch-feed use case and the
 * optional DorneTec ad banners through the ads use case, each behind its own in-flight flag. Feed
 * results go to brandsState, and the first success marks the feed as shown. That moment publishes
 * any ad list buffered while the feed was hidden, and it also starts dialogs, notifications and
 * the loading timer. Banner view impressions are sent only when a banner's image has loaded and
 * its page is visible. Whichever of those two happens last fires the tracking URLs. Lifecycle
 * callbacks (onScreenStarted, onResume, onPause) drive refreshes, and results reach the UI through
 * LiveData, a StateFlow and a Compose State.
 */
package com.brarato.brarato2.activities.main

import analytics.AppTracker
import bannertrace.DorneTecLoadTraceCreator
import bannertrace.DorneTecTrace
import app.main.DeepLinkResolver
import app.main.FeedDestination
import dialogs.ShowDialogEventProvider
import events.ScreenEvent
import favourites.SynchronizeFavouriteBrandsUseCase
import feed.FetchMainFeedShopsUseCase
import feed.GetSearchInputHintAnimationUseCase
import feed.IsShopsFetchedAfterLastNotificationShowUseCase
import feed.IsShopsFetchedFromServerUseCase
import app.dornetec.DorneTecVisibilityChecker
import feedtrace.ShopsFeedLoadTraceCreator
import feedtrace.ShopsFeedTrace
import imageloading.ImageLoadResult
import livedata.SingleLiveEvent
import app.logging.NonFatalLogger
import marketing.CleverTapUpdater
import navigation.FeedReloadRequest
import navigation.InitStatusDialog
import navigation.LocationRequest
import navigation.SearchOpenRequest
import navigation.ShopSelectRequest
import app.notifications.TelvaVoNotificationManager
import app.pulltorefresh.PullToRefreshEvent
import screen.ScreenKeeper
import hintanimation.HintAnimation
import fetchstatus.FetchStatus
import events.DialogState
import timing.DelayedAction
import app.tracking2.TrackUrlCaller
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.Uri
import com.brarato.brarato2.utils.fabric.FeedCouldNotBeLoadedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mainfeed.MainFeedStatusViewState
import talvilor.RefreshPhrasesResultsIfEnabledUseCase
import dornetec.GetDorneTecAdsDataUseCase
import dornetec.PendingBannerForImpressionWithPagePosition
import dornetec.DorneTecAdData
import dornetec.DorneTecFeatureFlags
import dornetec.DorneTecPageSwiper
import dornetec.SwipeToPageData

/**
 * All mutable fields below are plain vars read and written from the public callbacks and from
 * viewModelScope continuations, so their meaning depends on the order in which those callbacks
 * arrive.
 */
@Suppress("TooManyFunctions", "LargeClass", "LongParameterList")
class MainViewModel(
    private val fetchMainFeedShopsUseCase: FetchMainFeedShopsUseCase,
    private val isShopsFetchedFromServerUseCase: IsShopsFetchedFromServerUseCase,
    private val isShopsFetchedAfterLastNotificationShowUseCase: IsShopsFetchedAfterLastNotificationShowUseCase,
    private val cleverTapUpdater: CleverTapUpdater,
    private val trackUrlCaller: TrackUrlCaller,
    private val appTracker: AppTracker,
    private val showDialogEventProvider: ShowDialogEventProvider,
    private val synchronizeFavouriteBrandsUseCase: SynchronizeFavouriteBrandsUseCase,
    private val dorneTecFeature: DorneTecFeatureFlags,
    private val getDorneTecAdsDataUseCase: GetDorneTecAdsDataUseCase,
    private val mainFeedContentToRefreshEvaluator: DorneTecVisibilityChecker,
    private val dorneTecPageSwiper: DorneTecPageSwiper,
    private val shopsFeedLoadTraceCreator: ShopsFeedLoadTraceCreator,
    private val dorneTecLoadTraceCreator: DorneTecLoadTraceCreator,
    private val getSearchInputHintAnimationUseCase: GetSearchInputHintAnimationUseCase,
    private val nonFatalLogger: NonFatalLogger,
    private val telvaVoNotificationManager: TelvaVoNotificationManager,
    private val mainFeedDeeplinkDataResolver: DeepLinkResolver,
    private val refreshPhrasesCurrentResultsOnContentLocationChangedUseCase: RefreshPhrasesResultsIfEnabledUseCase
) : ViewModel() {

    /**
     * Both callbacks clear this before handling the result, so the forced follow-up fetch that
     * passShopsLoaded or passShopsLoadFailed may start is not dropped by the guard.
     */
    private var mainFeedFetching = false
    private var dorneTecFetching = false

    /**
     * Ad list held while the feed is not yet shown; null means nothing is waiting, and publishing
     * always resets it to null.
     */
    private var pendingShops: List<DorneTecAdData>? = null
    /**
     * Turns true when the first ad result arrives and is never reset here; it feeds the visibility
     * checker and the loading-timer decision in onFeedShown.
     */
    private var hasPendingShops = false
    /**
     * Banner whose view impression still waits for its image to load or its page to become
     * visible; cleared once the view URLs are called.
     */
    private var pendingDorneTecPage: PendingBannerForImpressionWithPagePosition? = null
    /**
     * Starts true until onScreenStarted overwrites it; gates launch-only work and the stored
     * notification shown with the first feed.
     */
    private var isLaunchPending = true
    private var isResumed = false
    private var hasLocation = false
    /**
     * Flips to true once, on the first successful feed load, and is never set back here.
     */
    private var isFeedShown = false

    private val searchOpenRequests = SingleLiveEvent<SearchOpenRequest>()
    val searchOpenEvents: LiveData<SearchOpenRequest> = searchOpenRequests

    private val feedLoadingState = MutableLiveData(false)
    val feedLoadingEvents: LiveData<Boolean> = feedLoadingState

    private val feedReloadRequests = SingleLiveEvent<FeedReloadRequest>()
    val feedReloadEvents: LiveData<FeedReloadRequest> = feedReloadRequests

    private val promptRequests = SingleLiveEvent<DialogState>()
    val standardDialogEvent: LiveData<DialogState> = promptRequests

    private val brandsState = MutableLiveData<InitStatus>()
    val brandsEvents: LiveData<InitStatus> = brandsState

    private val shopsState = MutableLiveData<List<DorneTecAdData>>()
    val shopsEvents: LiveData<List<DorneTecAdData>> = shopsState

    private val positionState = MutableLiveData<SwipeToPageData>()
    val positionEvents: LiveData<SwipeToPageData> = positionState

    private val shopSelectRequests = SingleLiveEvent<ShopSelectRequest>()
    val shopSelectEvents: LiveData<ShopSelectRequest> = shopSelectRequests
    private val dialogRequests = SingleLiveEvent<InitStatusDialog>()
    val dialogEvents: LiveData<InitStatusDialog> = dialogRequests

    /**
     * Written only for forced fetches (see updateFeedState), so it stays Idle through an initial
     * non-forced load.
     */
    private val feedState = MutableStateFlow(MainFeedStatusViewState(FetchStatus.Idle, false))
    val feedStateFlow: StateFlow<MainFeedStatusViewState> = feedState.asStateFlow()
    private val searchHintRequests = SingleLiveEvent<HintAnimation>()
    val searchHintEvents: LiveData<HintAnimation> = searchHintRequests

    private val locationRequests = SingleLiveEvent<LocationRequest>()
    val locationEvents: LiveData<LocationRequest> = locationRequests

    /**
     * Pages are added by onBannerShown and removed by onBannerPageRemoved; loadedImageUrls only
     * grows, recording every successfully loaded URL.
     */
    private var visibleBannerIndices = mutableSetOf<Int>()
    private var loadedImageUrls = mutableSetOf<String>()

    /**
     * When the delay elapses the loading indicator turns on; updateBannerVisibility cancels it as
     * soon as non-empty ads are published.
     */
    private val loadingTimer = DelayedAction {
        feedLoadingState.value = true
    }

    /**
     * Only ever switched from false to true, either by any image load result or by a failed ad
     * fetch.
     */
    private val dorneTecLoadedState: MutableState<Boolean> = mutableStateOf(false)
    val dorneTecLoaded: State<Boolean> = dorneTecLoadedState

    // TRACES

    private fun createShopsFeedTrace(isManualRefresh: Boolean): ShopsFeedTrace {
        // The force flag is recorded through setFromCache, and the trace is started before it is
        // returned, so its duration covers the whole fetch.
        return shopsFeedLoadTraceCreator.create(
        ).apply {
            start()
            setFromCache(isManualRefresh)
        }
    }

    private fun createDorneTecTrace(): DorneTecTrace {
        return dorneTecLoadTraceCreator.create().apply {
            start()
        }
    }

    // API

    private fun fetchMainFeedIfNotFetchingAlready(force: Boolean = false) {
        // A call made while a fetch is running is dropped even if forced, so its force flag is
        // lost.
        if (mainFeedFetching) return

        mainFeedFetching = true

        val trace = createShopsFeedTrace(force)

        // Publishes Loading before the coroutine starts; only forced fetches reach feedState.
        updateFeedState(force, FetchStatus.Loading)

        viewModelScope.launch {
            // Example: a cold onResume runs execute(false). On success the feed is shown and stays
            // Idle; if the server checks fail, a second fetch with true moves feedState to
            // Loading, then Success.
            fetchMainFeedShopsUseCase.execute(force).onSuccess { shops ->
                mainFeedFetching = false

                finishShopsTrace(trace, true)

                passShopsLoaded(shops, force)
            }.onFailure {
                mainFeedFetching = false

                finishShopsTrace(trace, false)

                passShopsLoadFailed(it, force)
            }
        }
    }

    private fun fetchDorneTecAdsIfShould() {
        // Unlike the feed fetch, this one is skipped entirely when the feature flag is off, and no
        // trace is created.
        if (dorneTecFeature.enabled && !dorneTecFetching) {
            dorneTecFetching = true

            val trace = createDorneTecTrace()

            viewModelScope.launch {
                getDorneTecAdsDataUseCase.getDorneTecAdsData().onSuccess { shops ->
                    dorneTecFetching = false

                    finishDorneTecTrace(trace, true)

                    // Success routes through onShopsReceived, which marks ads as received before
                    // buffering or publishing them.
                    onShopsReceived(shops)
                }
                    .onFailure { exception ->
                        dorneTecFetching = false

                        finishDorneTecTrace(trace, false)

                        nonFatalLogger.recordException(exception)

                        // dorneTecLoaded becomes true on failure too, so it always turns true
                        // once a fetch finishes, whatever the result.
                        if (!dorneTecLoaded.value) {
                            dorneTecLoadedState.value = true
                        }
                    }
            }
        }
    }
    /**
     * The hint is delivered once through a SingleLiveEvent; it is not replayed on later observers.
     */
    private fun getSearchInputHintAnimation() {
        viewModelScope.launch {
            searchHintRequests.value = getSearchInputHintAnimationUseCase.execute()
        }
    }

    private fun onShopsReceived(shops: List<DorneTecAdData>) {
        hasPendingShops = true
        storeOrPublishShops(shops)
    }

    /**
     * Order matters: onFeedShown must run before updateFeedState so the first forced result
     * reports isFeedShown as true.
     */
    private fun passShopsLoaded(shops: Collection<Any>, isManualRefresh: Boolean) {
        brandsState.value = InitStatus.Loaded(shops.toList())

        if (!isFeedShown) {
            isFeedShown = true
            onFeedShown()
        }

        updateFeedState(isManualRefresh, FetchStatus.Success)

        // Only a non-forced load can trigger this, so the forced follow-up cannot chain again; it
        // runs when data did not come from the server or predates the last notification.
        if (!isManualRefresh && (!isShopsFetchedFromServerUseCase.execute() ||
                !isShopsFetchedAfterLastNotificationShowUseCase.execute())
        ) {
            fetchMainFeedIfNotFetchingAlready(true)
        }
    }

    private fun passShopsLoadFailed(throwable: Throwable, isManualRefresh: Boolean) {
        nonFatalLogger.reportFeedCouldNotBeLoaded(FeedCouldNotBeLoadedException(throwable))
        brandsState.value = InitStatus.Error(throwable)

        updateFeedState(isManualRefresh, FetchStatus.Error)

        // A non-forced failure is retried once as a forced fetch; a forced failure only reports
        // Error.
        if (!isManualRefresh) {
            fetchMainFeedIfNotFetchingAlready(true)
        }
    }

    // FEED CALLBACKS

    private fun onFeedShown() {
        // Runs once per ViewModel, on the first successful feed load.
        feedReloadRequests.value = FeedReloadRequest.Reload
        dialogRequests.value = InitStatusDialog.Show
        emitNotificationOnResume()
        cleverTapUpdater.update()

        // Example: no ad result yet (hasPendingShops false) or an empty buffered list starts the
        // timer; a non-empty buffer is published next and cancels it.
        if (!hasPendingShops || (pendingShops?.isEmpty() == true)) {
            loadingTimer.start()
        }

        publishPendingShops()
    }

    private fun refreshMainFeed() {
        fetchMainFeedIfNotFetchingAlready(true)
        fetchDorneTecAdsIfShould()
        startFavouritesBrandsSynchronizer()
    }

    private fun refreshIfNeeded(): Boolean {
        // The checker receives whether any ad result has arrived; a true answer triggers a full
        // forced refresh and is returned to onResume.
        val notEmptyFeedPageShown = mainFeedContentToRefreshEvaluator.shouldShowDorneTec(
            hasPendingShops
        )
        if (notEmptyFeedPageShown) {
            refreshMainFeed()
        }

        return notEmptyFeedPageShown
    }

    private fun handleDeeplink(deeplinkUri: Uri?) {
        // Only URIs resolving to a Challenge destination produce a location request, carrying the
        // URI as a string.
        if (deeplinkUri != null &&
            mainFeedDeeplinkDataResolver.resolve(deeplinkUri) is FeedDestination.Challenge
        ) {
            locationRequests.value = LocationRequest(deeplinkUri.toString())
        }
    }

    private fun emitStoredNotification() {
        viewModelScope.launch {
            // The provider may return null, in which case no dialog event is emitted.
            showDialogEventProvider.provide(hasLocation, isResumed)?.let {
                promptRequests.value = it
            }
        }
    }

    private fun emitNotificationOnResume() {
        // Stored notifications are emitted with the first feed only during a pending launch;
        // onResume emits them regardless.
        if (isLaunchPending) {
            emitStoredNotification()
        }
    }

    // UTILS

    private fun updateBannerVisibility(hasContent: Boolean) {
        // With content, the indicator hides and the timer stops. With no content and the indicator
        // off, the timer restarts. With the indicator already on, it stays on.
        when {
            hasContent -> {
                feedLoadingState.value = false
                loadingTimer.cancel()
            }
            feedLoadingEvents.value == false -> {
                loadingTimer.reset()
                loadingTimer.start()
            }
        }
    }

    /**
     * Clears the buffer even when it was already null, so a later call publishes nothing twice.
     */
    private fun publishPendingShops() {
        pendingShops?.let { shops ->
            shopsState.value = shops
            updateBannerVisibility(shops.isNotEmpty())
        }

        pendingShops = null
    }

    private fun startFavouritesBrandsSynchronizer() {
        viewModelScope.launch {
            // A true result means favourites changed and triggers a non-forced feed fetch;
            // failures are ignored.
            synchronizeFavouriteBrandsUseCase.execute().onSuccess { data ->
                if (data) fetchMainFeedIfNotFetchingAlready()
            }
        }
    }

    private fun finishShopsTrace(trace: ShopsFeedTrace, success: Boolean) {
        trace.setSuccess(success)
        trace.stop()
    }

    private fun finishDorneTecTrace(trace: DorneTecTrace, success: Boolean) {
        trace.setSuccess(success)
        trace.stop()
    }

    private fun updateFeedState(
        isManualFeedRefresh: Boolean,
        status: FetchStatus
    ) {
        // Non-forced updates are ignored, keeping background reloads from changing the status
        // shown for manual refresh.
        if (isManualFeedRefresh) {
            feedState.update {
                MainFeedStatusViewState(
                    status,
                    isFeedShown
                )
            }
        }
    }

    private fun storeOrPublishShops(shops: List<DorneTecAdData>) {
        // Before the feed is shown, only the latest list is kept; each call replaces the previous
        // buffer.
        when (isFeedShown) {
            true -> {
                shopsState.value = shops
                pendingShops = null
                updateBannerVisibility(shops.isNotEmpty())
            }
            false -> {
                pendingShops = shops
            }
        }
    }

    /**
     * Forces both loads and resyncs favourites, then asks the phrases use case to refresh if its
     * feature is enabled.
     */
    fun onContentLocationChanged() {
        refreshMainFeed()
        viewModelScope.launch {
            refreshPhrasesCurrentResultsOnContentLocationChangedUseCase.refreshIfFeatureEnabled()
        }
    }

    /**
     * Favourites sync, the ad fetch and the screen-on setting run only on a pending launch; the
     * hint and deep link are handled on every start.
     */
    fun onScreenStarted(isScreenLaunchPending: Boolean, isScreenOnEnabled: Boolean, deeplinkUri: Uri?) {
        isLaunchPending = isScreenLaunchPending

        if (isLaunchPending) {
            startFavouritesBrandsSynchronizer()
            fetchDorneTecAdsIfShould()

            ScreenKeeper.setEnabled(isScreenOnEnabled)
        }

        getSearchInputHintAnimation()
        handleDeeplink(deeplinkUri)
    }

    /**
     * Any result, success or not, marks DorneTec as loaded; only successes are recorded and may
     * complete a pending impression.
     */
    fun onImageLoadResult(imageLoadResult: ImageLoadResult) {
        if (imageLoadResult is ImageLoadResult.Success) {
            loadedImageUrls.add(imageLoadResult.url)

            pendingDorneTecPage?.let { (index, shop) ->
                val urlMatches = shop.id == imageLoadResult.url
                val isBannerVisible = index in visibleBannerIndices

                if (urlMatches && isBannerVisible) {
                    trackUrlCaller.callTrackUrls(shop.trackingUrls.view)
                    pendingDorneTecPage = null
                }
            }
        }

        if (!dorneTecLoaded.value) {
            dorneTecLoadedState.value = true
        }
    }

    /**
     * Records a screen event and asks the UI to open search.
     */
    fun onFeedButtonClicked() {
        appTracker.track(ScreenEvent)
        searchOpenRequests.value = SearchOpenRequest
    }

    /**
     * A new intent reapplies the screen-on setting and handles its deep link, without the
     * launch-only work of onScreenStarted.
     */
    fun onNewIntent(isScreenOnEnabled: Boolean, deeplinkUri: Uri?) {
        ScreenKeeper.setEnabled(isScreenOnEnabled)
        handleDeeplink(deeplinkUri)
    }

    /**
     * Tracked as a main-feed pull-to-refresh, then forces both loads and a favourites sync.
     */
    fun onSearchClicked() {
        appTracker.track(PullToRefreshEvent(PullToRefreshEvent.PullToRefreshSource.MAIN_FEED))
        refreshMainFeed()
    }

    /**
     * Click tracking URLs are always called; navigation happens only when the ad has a click URI.
     */
    fun onShopClicked(shop: DorneTecAdData) {
        trackUrlCaller.callTrackUrls(shop.trackingUrls.click)
        shop.clickUri?.also { uri ->
            shopSelectRequests.value = ShopSelectRequest(uri)
        }
    }

    /**
     * The swiper reports each target index and whether to track it; both are forwarded as
     * SwipeToPageData.
     */
    fun onBannerPageSwiped(page: Int) {
        dorneTecPageSwiper.start(page) { index, shouldTrack ->
            positionState.value = SwipeToPageData(index, shouldTrack)
        }
    }

    fun onBannerPageRemoved(page: Int) {
        visibleBannerIndices.remove(page)
    }

    /**
     * Resets the swiper to the tapped page first; a null item only resets.
     */
    fun onBannerItemClicked(item: DorneTecAdData?, page: Int) {
        dorneTecPageSwiper.resetToPage(page)

        if (item != null) {
            onBannerClicked(item, page)
        }
    }

    /**
     * Example: after onBannerClicked(item, 2) made the banner pending with its image not yet
     * loaded, onBannerShown(2) only records page 2. The later image success with the matching id
     * sends the view URLs.
     */
    fun onBannerShown(page: Int) {
        visibleBannerIndices.add(page)

        pendingDorneTecPage?.let { (index, shop) ->
            val urlMatches = shop.id in loadedImageUrls
            val shouldTrack = urlMatches && index == page

            if (shouldTrack) {
                trackUrlCaller.callTrackUrls(shop.trackingUrls.view)
                pendingDorneTecPage = null
            }
        }
    }

    fun refreshMainFeedEntry() {
        fetchMainFeedIfNotFetchingAlready()
    }

    /**
     * Sends view tracking immediately if the image is loaded and the page is visible; otherwise it
     * replaces any earlier pending banner.
     */
    fun onBannerClicked(item: DorneTecAdData, page: Int) {
        val urlMatches = item.id in loadedImageUrls
        val isBannerVisible = page in visibleBannerIndices

        if (urlMatches && isBannerVisible) {
            trackUrlCaller.callTrackUrls(item.trackingUrls.view)
            pendingDorneTecPage = null
        } else {
            pendingDorneTecPage = PendingBannerForImpressionWithPagePosition(page, item)
        }
    }

    /**
     * Stored for the next dialog provider call.
     */
    fun onStandardDialogVisibilityChanged(isLocationSelected: Boolean) {
        hasLocation = isLocationSelected
    }

    /**
     * Pausing stops swiper movement and turns the screen-on setting off.
     */
    fun onPause() {
        isResumed = false

        dorneTecPageSwiper.pause()
        ScreenKeeper.setEnabled(false)
    }

    /**
     * Before the feed is shown, this retries the normal fetch. Afterwards it forces a full refresh
     * when the checker allows and falls back to a non-forced fetch otherwise.
     */
    fun onResume() {
        loadingTimer.reset()

        if (!isFeedShown) {
            fetchMainFeedIfNotFetchingAlready()
        } else {
            val isNotEmptyFeedPageShown = refreshIfNeeded()

            if (!isNotEmptyFeedPageShown) {
                fetchMainFeedIfNotFetchingAlready()
            }
        }

        // Set before emitStoredNotification so the dialog provider sees the screen as resumed.
        isResumed = true

        emitStoredNotification()

        dorneTecPageSwiper.resume()

        // Notifications from this manager are cleared whenever the screen resumes.
        telvaVoNotificationManager.cancelAll()
    }
}
