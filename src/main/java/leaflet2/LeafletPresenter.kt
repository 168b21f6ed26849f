package leaflet2

import android.content.Context
import android.os.Bundle
import android.view.Menu
import app.di.leaflet.PromotedLeafletOnLastPage
import app.leaflet.events.LeafletPageType
import app.logging.NonFatalLogger
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.pages.EndPage
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.ShopExtended
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import leaflet.LeafletWithAdInserts
import leaflet.usecase.GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase
import kotlin.coroutines.CoroutineContext

/**
 * The leaflet screen's presenter: fetches the leaflet with its shop and ad inserts, shows its pages
 * from the start page and follows the pager. Its parameters keep LeafletScreenFactory's order.
 */
class LeafletPresenter(
    private val getLeafletWithShopAndAdInsertsAsynchronouslyUseCase: GetLeafletWithShopAndAdInsertsAsynchronouslyUseCase,
    internal val nonFatalLogger: NonFatalLogger,
    coroutineDispatcher: CoroutineDispatcher,
) : LeafletPresenterContract, CoroutineScope {

    private val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job + coroutineDispatcher

    internal var view: LeafletView? = null

    /** The leaflet shown, its start page and where it was opened from; set before attach. */
    var leafletId: Long = 0L
    var startPage: Int = 0
    var source: ActivitySource? = null

    internal var shop: ShopExtended? = null
    private var leaflet: LeafletExtended? = null
    private var pendingLeafletData: LeafletWithAdInserts? = null
    private var currentPosition = 0
    private var deeplink: String? = null
    private var fetchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle) {
        startPage = savedInstanceState.getInt(KEY_CURRENT_POSITION, startPage)
    }

    override fun attach(view: LeafletView) {
        this.view = view
        fetchLeaflet()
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
            EndPage(shop.id, brandLogoUri = shop.logo.uri)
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

    override fun onPageSelected(position: Int) {
        currentPosition = position
        view?.setCurrentPageIndicator(position + 1)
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

    // Seen pages, tutorials, downloads, the alcohol gate, ad reports and the shopping-list FAB's
    // routes are issue 19's; the screen reports these events and nothing in the build acts on them yet.
    override fun onTutorialStarted() = Unit
    override fun onSharePage(context: Context?) = Unit
    override fun onBackPressed() = Unit
    override fun onLeafletOpened(leafletName: String?, position: Int) = Unit
    override fun onAdViewed(url: String, viewTime: Int) = Unit
    override fun onLeafletPageShown() = Unit
    override fun onPendingLeafletFetched(shopId: Long) = Unit
    override fun onFavouritesTutorialAddClicked() = Unit
    override fun onShoppingListFabClick() = Unit
    override fun onAlcoholConsentConfirmed(seenPages: Int) = Unit
    override fun onFabWithBadgeClicked() = Unit
    override fun onAdDismissed(url: String?) = Unit
    override fun onLeafletPageClick() = Unit
    override fun onDownloadItemClick() = Unit
    override fun onAdShown(url: String, displayTime: Long, isFullScreen: Boolean) = Unit
    override fun onAlcoholGateTriggered() = Unit
    override fun onFirstPageOpened() = Unit
    override fun updateMenu(menu: Menu) = Unit
    override fun onPause() = Unit
    override fun onResume() = Unit

    private companion object {
        const val KEY_CURRENT_POSITION = "leaflet_current_position"
    }
}
