package leaflet2

import alcohol.GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase
import alcohol.GetLocallySavedUserInfoWithAlcoholConsentUseCase
import alcohol.SaveAlcoholConsentUseCase
import analytics.AppTracker
import analytics.consent.AlcoholConsentConfirmedEvent
import analytics.consent.AlcoholConsentDialogShowEvent
import android.content.Context
import android.os.Bundle
import android.view.Menu
import app.consent2.FeatureFlagsProvider
import app.consent2.LeafletAndAdInsertRepository
import app.di.leaflet.PromotedLeafletOnLastPage
import app.dialog.conditions.CountCheckConditionEvaluator
import app.leaflet.events.LeafletPageType
import app.leaflet.status.LeafletDownloadStatusWriter
import app.logging.NonFatalLogger
import app.melveza.FastPageDialogRecorder
import app.notifications.TelvaVoNotificationManager
import alvalia.LeafletPageValidityChecker
import challenge.ChallengeIntroductionViewModel
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.pages.EndPage
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.shop.welrario.LeafletDownloader
import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.ShopExtended
import deeplink.LeafletDeeplinkResolver
import domain.DefaultListCountStatsUseCase
import downloadstatus.LeafletDownloadStatus
import entertracking.LeafletEnterEventTracker
import expiring.LeafletExpiringChecker
import favourites.ChangeFavouritesUpdater
import features.FeatureTracker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import leaflet.LeafletWithAdInserts
import leaflet.usecase.GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase
import leaflet.usecase.GetPageIsReadFullUseCase
import leaflet.LeafletOpenListener
import leaflet.usecase.CallOnEnterPixelsUseCase
import leaflet.usecase.CallOnReadFullPixelsUseCase
import eventsource.ShopScreen
import downloader.LeafletDownloadStarter
import android.view.View
import leafletdata.CacheProvider
import leafletdata.LeafletRepo
import leafletdata.ViewState
import mainscreen.MainScreenRouter
import model.ShoppingListCountStats
import network.NetworkStatusChecker
import networkstatus.NetworkStatusProvider
import offers.CatalogueSync
import pending.PendingLeafletStore
import performance.AppPerformanceTracker
import popup.LeafletPopupFactory
import preferences.ShoppingListEnterFabVisibilityStore
import progress.ProgressState
import usecase.DefaultListIdUseCase
import usecase.GetLeafletPagesUseCase
import kotlin.coroutines.CoroutineContext

/**
 * The leaflet screen's presenter, as LeafletScreenFactory builds it (its parameters in the factory's
 * order): fetches the leaflet with its shop and ad inserts, shows its pages from the start page and
 * follows the pager. A page shown is stored as seen, and a leaflet read to its end counts for the
 * challenge (DelayedSeenPageSaver); leaving the screen stores the last page and reports how much was
 * seen (TrackLeafletQuitEventCaller). A leaflet with alcohol stays behind the alcohol gate until the
 * user confirms their age; the leaflet's enter is tracked once; the shopping list's count shows on the
 * FAB's badge; the leaflet's download status follows the screen while it is resumed.
 */
class LeafletPresenter(
    @Suppress("UNUSED_PARAMETER") leafletAndAdInsertRepository: LeafletAndAdInsertRepository,
    private val appTracker: AppTracker,
    private val leafletEnterReporter: LeafletEnterReporter,
    @Suppress("UNUSED_PARAMETER") webViewErrorReporter: CacheProvider,
    @Suppress("UNUSED_PARAMETER") tutorialContent: TutorialContentKt,
    @Suppress("UNUSED_PARAMETER") nextLeafletProvider: LeafletRepo,
    @Suppress("UNUSED_PARAMETER") leafletInfoProvider: ViewState,
    @Suppress("UNUSED_PARAMETER") challengeIntroductionViewModel: ChallengeIntroductionViewModel,
    @Suppress("UNUSED_PARAMETER") networkStatusProvider: NetworkStatusProvider,
    @Suppress("UNUSED_PARAMETER") mainScreenRouter: MainScreenRouter,
    private val shoppingListCountStatsUseCase: DefaultListCountStatsUseCase,
    private val shoppingListEnterFabVisibilityStore: ShoppingListEnterFabVisibilityStore,
    @Suppress("UNUSED_PARAMETER") getLeafletPagesUseCase: GetLeafletPagesUseCase,
    private val getPageIsReadFullUseCase: GetPageIsReadFullUseCase,
    private val trackLeafletQuitEventCaller: TrackLeafletQuitEventCaller,
    @Suppress("UNUSED_PARAMETER") pendingLeafletStore: PendingLeafletStore,
    private val locallySavedAlcoholConsent: GetLocallySavedUserInfoWithAlcoholConsentUseCase,
    private val saveAlcoholConsentUseCase: SaveAlcoholConsentUseCase,
    @Suppress("UNUSED_PARAMETER") serverAlcoholConsent: GetAndSaveUserInfoWithAlcoholConsentFromServerUseCase,
    private val fastPageDialogRecorder: FastPageDialogRecorder,
    @Suppress("UNUSED_PARAMETER") leafletPageValidityChecker: LeafletPageValidityChecker,
    @Suppress("UNUSED_PARAMETER") leafletExpiringChecker: LeafletExpiringChecker,
    private val leafletDownloadStatusUseCase: LeafletDownloadStatusUseCase,
    @Suppress("UNUSED_PARAMETER") leafletDownloader: LeafletDownloader,
    private val leafletDownloadStatusWriter: LeafletDownloadStatusWriter,
    @Suppress("UNUSED_PARAMETER") featureTracker: FeatureTracker,
    private val changeFavouritesUpdater: ChangeFavouritesUpdater,
    @Suppress("UNUSED_PARAMETER") countCheckConditionEvaluator: CountCheckConditionEvaluator,
    @Suppress("UNUSED_PARAMETER") featureFlagsProvider: FeatureFlagsProvider,
    private val getLeafletWithShopAndAdInsertsAsynchronouslyUseCase: GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase,
    @Suppress("UNUSED_PARAMETER") leafletEnterEventTracker: LeafletEnterEventTracker,
    @Suppress("UNUSED_PARAMETER") appPerformanceTracker: AppPerformanceTracker,
    @Suppress("UNUSED_PARAMETER") networkStatusChecker: NetworkStatusChecker,
    @Suppress("UNUSED_PARAMETER") leafletPopupFactory: LeafletPopupFactory,
    private val defaultListIdUseCase: DefaultListIdUseCase,
    @Suppress("UNUSED_PARAMETER") telvaVoNotificationManager: TelvaVoNotificationManager,
    internal val nonFatalLogger: NonFatalLogger,
    @Suppress("UNUSED_PARAMETER") leafletDeeplinkResolver: LeafletDeeplinkResolver,
    internal val challengeProgressUseCase: CatalogueSync,
    coroutineDispatcher: CoroutineDispatcher,
) : LeafletPresenterContract, CoroutineScope {

    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job + coroutineDispatcher

    internal var view: LeafletView? = null

    /** Set by the graph: the opened leaflets' count (the LEAFLET_ENTER_COUNT dialog condition) and the leaflet's tracking pixels. */
    lateinit var leafletOpenListener: LeafletOpenListener
    lateinit var callOnEnterPixelsUseCase: CallOnEnterPixelsUseCase
    lateinit var callOnReadFullPixelsUseCase: CallOnReadFullPixelsUseCase

    /** Set by the graph: the offline download the shop screen starts too (the queue, then WelraRioWorker). */
    lateinit var leafletDownloadStarter: LeafletDownloadStarter
    private var downloadStatus: LeafletDownloadStatus = LeafletDownloadStatus.NotStarted()

    /** The leaflet shown, its start page and where it was opened from; set before attach. */
    var leafletId: Long = 0L
    var startPage: Int = 0
    var source: ActivitySource? = null

    internal var shop: ShopExtended? = null
    private var leaflet: LeafletExtended? = null

    /** The leaflet's cover thumbnail, the image its opener showed; null before the leaflet is fetched. */
    val thumbnailUri: String? get() = leaflet?.leaflet?.thumbnail?.uri
    private var pendingLeafletData: LeafletWithAdInserts? = null
    private var currentPosition = 0
    private var deeplink: String? = null
    private var fetchJob: Job? = null
    private var resumeJob: Job? = null
    private var alcoholJob: Job? = null
    private var alcoholGateActive = false
    private var enterTracked = false
    private var readFullSaved = false
    private var fetchingLeaflet = false
    internal var isResumed = false
        private set

    override fun onCreate(savedInstanceState: Bundle) {
        startPage = savedInstanceState.getInt(KEY_CURRENT_POSITION, startPage)
    }

    override fun attach(view: LeafletView) {
        this.view = view
        fetchLeaflet()
        launch { shoppingListCountStatsUseCase.observe().collect { collectShopListCountStats(it) } }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_POSITION, currentPosition)
    }

    override fun onDestroy() {
        view = null
        cancel()
    }

    /** Each emission brings the leaflet with the ad inserts known so far (see emitAdInserts). */
    private fun fetchLeaflet() {
        fetchJob?.cancel()
        fetchJob = launch {
            getLeafletWithShopAndAdInsertsAsynchronouslyUseCase.getLeafletWithShopAndAdInserts(leafletId, emptyList())
                .catch { failure ->
                    handleFetchError(failure)
                    view?.hideLoading()
                    view?.showError(failure)
                }
                .collect { emitAdInserts(it) }
        }
    }

    internal fun isLeafletShown(): Boolean = leaflet != null

    internal fun setPendingLeafletData(leafletWithAdInserts: LeafletWithAdInserts) {
        pendingLeafletData = leafletWithAdInserts
    }

    internal fun onLeafletFetched(leafletWithAdInserts: LeafletWithAdInserts) {
        val shop = leafletWithAdInserts.shop
        val leaflet = leafletWithAdInserts.leaflet.leaflet
        this.shop = shop
        this.leaflet = leafletWithAdInserts.leaflet
        // After the leaflet's pages: the leaflets its last page promotes (when it names any), then the
        // end page with the shop's recommended leaflets.
        val pages = leaflet.pages + listOfNotNull(leaflet.lastPage?.takeIf { it.leafletsInfo.isNotEmpty() }) +
            EndPage(shop.id, brandLogoUri = shop.logo.uri, leafletId = leaflet.id)
        currentPosition = startPage.coerceIn(0, (pages.size - 1).coerceAtLeast(0))
        val view = view ?: return
        view.hideLoading()
        updateShopName()
        view.showLeafletPages(
            BaseBrandInfo(shop),
            LeafletBasicData(leaflet.id, leaflet.name, leaflet.startDateTimestampInSeconds, leaflet.endDateTimestampInSeconds),
            leaflet.name,
            pages,
            currentPosition,
            // Plain pages, with no click address on any, make a simple leaflet.
            !leaflet.hasClickUrl,
        )
        view.setPageIndicator(currentPosition + 1, leaflet.pages.size)
        view.setFabVisible(shoppingListEnterFabVisibilityStore.isEnterFabVisible())
        trackFirstLeafletView()
        handleProgressState(ProgressState(isFetching = true, pagesLoaded = leaflet.pages.size, catalogueIdReset = false))
    }

    /** A leaflet with alcohol is shown behind the gate while the consent saved on the device asks for it. */
    internal fun checkAlcoholConsent() {
        alcoholJob?.cancel()
        if (leaflet?.leaflet?.hasAlcohol != true) {
            resetAlcoholGate()
            return
        }
        alcoholJob = launch {
            locallySavedAlcoholConsent.observe().collect { state ->
                if (state.isResetRequired) resetAlcoholGate() else if (state.isGateRequired) showAlcoholGate()
            }
        }
    }

    private fun showAlcoholGate() {
        // Shown (and its show event sent) once while it stays up.
        if (alcoholGateActive) return
        alcoholGateActive = true
        appTracker.track(AlcoholConsentDialogShowEvent())
        view?.showAlcoholGate()
    }

    private fun resetAlcoholGate() {
        alcoholGateActive = false
        view?.setAlcoholGateVisible(false)
    }

    /** The gate covers the pages once some are loaded. */
    internal fun notifyAlcoholGateShown(isFetching: Boolean, pagesLoaded: Int) {
        if (alcoholGateActive && !isFetching) view?.setAlcoholGateVisible(pagesLoaded > 0)
    }

    internal fun updateAlcoholGate() {
        if (alcoholGateActive) view?.showAlcoholGate() else view?.setAlcoholGateVisible(false)
    }

    /** Another leaflet in this screen: it is fetched and shown anew. */
    internal fun resetLeafletView() {
        leaflet = null
        enterTracked = false
        readFullSaved = false
        fetchLeaflet()
    }

    internal fun updateState(downloadStatus: LeafletDownloadStatus, showHandShakeAlways: Boolean) {
        this.downloadStatus = downloadStatus
        view?.showDownloadStatus(downloadStatus, showHandShakeAlways)
    }

    internal fun setResumed(resumed: Boolean) {
        isResumed = resumed
    }

    internal fun setFetchingLeaflet(fetching: Boolean) {
        fetchingLeaflet = fetching
    }

    /** The leaflet's enter is reported once, when its shop and leaflet are known. */
    internal fun trackFirstLeafletView() {
        val shop = shop ?: return
        val leaflet = leaflet?.leaflet ?: return
        if (enterTracked) return
        enterTracked = true
        leafletEnterReporter.trackLeafletEnter(shop.id, shop.name, leaflet.id, leaflet.name, source)
        leafletOpenListener.onLeafletOpened()
        launch { runCatching { callOnEnterPixelsUseCase.getTrackingPixelsAndCallOnEnterPixels(leaflet.id) }.onFailure(nonFatalLogger::recordException) }
    }

    internal fun handleShopListCountStatsChange(shoppingListCountStats: ShoppingListCountStats) {
        val count = shoppingListCountStats.elementsCount
        view?.setShoppingListBadge(count > 0, count.toInt())
    }

    /** A leaflet page shown is stored as seen; once all the leaflet's own pages are, it counts as read in full. */
    private fun savePageSeen(position: Int) {
        val leaflet = leaflet?.leaflet ?: return
        if (position !in leaflet.pages.indices) return
        launch {
            getPageIsReadFullUseCase.saveLeafletPageSeenAndReturnIsAllStandardLeafletPagesSeen(
                leaflet.id, leaflet.endDateTimestampInSeconds, position, leaflet.standardLeafletPagesIndicesSet,
            ).onSuccess { readFull ->
                if (readFull && !readFullSaved) {
                    readFullSaved = true
                    saveDelayedSeenPage()
                    runCatching { callOnReadFullPixelsUseCase.getTrackingPixelsAndCallOnReadFullPixels(leaflet.id) }.onFailure(nonFatalLogger::recordException)
                }
            }
        }
    }

    override fun setDeeplink(deeplink: String?) {
        this.deeplink = deeplink
    }

    override fun getDeeplink(): String? = deeplink

    override fun hideOverlay() {
        view?.hidePagesOverlay()
    }

    override fun showToolbar() {
        view?.showLeafletTitle()
    }

    override fun hideToolbar() {
        view?.hideToolbarTitle()
    }

    override fun onPageClicked(position: Int) {
        view?.setCurrentPage(position)
    }

    override fun onPageIndexChanged(index: Int) {
        view?.setCurrentPage(index, false)
    }

    /** The page picker opened: counted for the dialog conditions. */
    fun onPagePickerOpened() = fastPageDialogRecorder.recordDialogShown()

    override fun onPageSelected(position: Int) {
        currentPosition = position
        view?.setCurrentPageIndicator(position + 1)
        savePageSeen(position)
    }

    /** A leaflet recommended on the end page opens from its start. */
    override fun onEndPageLeafletClick(id: Long, typeName: LeafletPageType) {
        view?.openLeafletPage(id, null, DeepLinkSource.LeafletGallery.OnEndPageLeafletClick)
    }

    /** A leaflet promoted on the last page opens on the page it promotes. */
    override fun onPromotedLeafletClick(promotedLeafletOnLastPage: PromotedLeafletOnLastPage) {
        view?.openLeafletPage(
            promotedLeafletOnLastPage.leafletId,
            promotedLeafletOnLastPage.pageIndex,
            DeepLinkSource.LeafletGallery.OnLastPageLeafletClick,
        )
    }

    override fun onBannerClick(webLink: String?) {
        view?.openDeeplink(webLink, DeepLinkSource.LeafletGallery.OnBannerAdClick)
    }

    override fun onAdClick(url: String?, position: Int, disclosure: String) {
        view?.openDeeplink(url, DeepLinkSource.LeafletGallery.OnAdInsertClick)
    }

    override fun onLinkClick(url: String?) {
        view?.openDeeplink(url, DeepLinkSource.LeafletGallery.OnAdInsertClick)
    }

    /** Pending data (the leaflet with its late ad inserts) is shown; with none, the leaflet is fetched again. */
    override fun refreshLeaflet() {
        val pending = pendingLeafletData
        if (pending != null) {
            pendingLeafletData = null
            startPage = currentPosition
            onLeafletFetched(pending)
        } else {
            fetchLeaflet()
        }
    }

    override fun onRetryClicked() {
        startPage = currentPosition
        leaflet = null
        fetchLeaflet()
    }

    override fun setShoppingListFabVisible(visible: Boolean) {
        view?.setFabVisible(visible)
    }

    // Tutorials, ad reports and the shopping-list FAB's other route: the screen reports
    // these events and nothing in the build acts on them yet.
    override fun onTutorialStarted() = Unit
    override fun onSharePage(context: Context?) = Unit
    override fun onLeafletOpened(leafletName: String?, position: Int) = Unit
    override fun onAdViewed(url: String, viewTime: Int) = Unit
    override fun onLeafletPageShown() = Unit
    override fun onPendingLeafletFetched(shopId: Long) = Unit
    override fun onShoppingListFabClick() = Unit
    override fun onAdDismissed(url: String?) = Unit
    override fun onLeafletPageClick() = Unit
    override fun onAdShown(url: String, displayTime: Long, isFullScreen: Boolean) = Unit
    override fun onAlcoholGateTriggered() = Unit
    override fun onFirstPageOpened() = Unit

    /** The download item shows once the leaflet does, with the download's status. */
    override fun updateMenu(menu: Menu) {
        view?.updateDownloadMenu(menu, if (leaflet != null) View.VISIBLE else View.GONE, downloadStatus)
    }

    /** The download item queues the leaflet's offline download; the status follows through onResume's collector. */
    override fun onDownloadItemClick() {
        leafletDownloadStatusWriter.markLeafletFromLeafletDownloaded()
        launch { runCatching { leafletDownloadStarter.start(leafletId) }.onFailure { handleDownloadFailure(it) } }
    }

    /** Leaving the viewer reports the leaflet's close, once its shop and leaflet are known. */
    override fun onBackPressed() {
        val shop = shop ?: return
        val leaflet = leaflet?.leaflet ?: return
        appTracker.track(LeafletAdFactory(shop.shop, leaflet).createLeafletCloseEvent())
    }

    /** The favourites tutorial's add: the leaflet's shop becomes a favourite. */
    override fun onFavouritesTutorialAddClicked() {
        val shop = shop ?: return
        launch { changeFavouritesUpdater.update(shop, true, ShopScreen.BRAND_TUTORIAL) }
    }

    /** The FAB opens the shopping list shown by default; a failed lookup opens none. */
    override fun onFabWithBadgeClicked() {
        launch { defaultListIdUseCase.getDefaultListId().onSuccess { view?.openShoppingList(it) } }
    }

    /** The age confirmed on the gate is saved; the gate goes once it is. */
    override fun onAlcoholConsentConfirmed(seenPages: Int) {
        saveAlcoholConsentUseCase.execute(seenPages).onSuccess { saved ->
            if (saved) {
                resetAlcoholGate()
                appTracker.track(AlcoholConsentConfirmedEvent())
            }
        }
    }

    /** While resumed, the screen follows the leaflet's download status (ResumeStateCollector). */
    override fun onResume() {
        setResumed(true)
        resumeJob?.cancel()
        resumeJob = launch {
            leafletDownloadStatusUseCase.observeLeafletDownloadStatus(leafletId)
                .catch { nonFatalLogger.recordException(it) }
                .collect { handleResumeState(it) }
        }
    }

    /** Leaving the screen stores the page it is on and reports how much of the leaflet was seen. */
    override fun onPause() {
        resumeJob?.cancel()
        trackLeafletQuitEventCaller.trackLeafletQuit(shop, leaflet?.leaflet, currentPosition)
    }

    private companion object {
        const val KEY_CURRENT_POSITION = "leaflet_current_position"
    }
}
