/*
 * Lists everything the presenter can make the leaflet screen do. It covers loading, error and
 * retry states; page lists and indicators; the toolbar, menus and FABs; downloads; the alcohol
 * gate; shopping list actions; and navigation to deep links and other leaflets. Implementations
 * only carry out these commands, while the presenter decides when to call them. Presenter
 * extensions reach it through the nullable view, so calls made with no attached view are skipped.
 */
package leaflet2

import errors.ErrorMapper
import product.ProductDetails
import downloadstatus.LeafletDownloadStatus
import android.view.Menu
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.api.model.leaflet.pages.DisplayPage
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest

interface LeafletView {

    /**
     * The seen page count is nullable here but not in showLeafletPage.
     */
    fun openLeafletPage(shopId: Long, seenPagesCount: Int?, deeplink: DeepLinkSource)

    fun showLeaflet(leafletMetadata: Leaflet?, firstStart: Boolean)

    fun showNoNetwork()

    fun hideLoading()

    fun showError(throwable: Throwable?)

    fun showLoadError()

    fun showRetryButton()

    fun hideRetryButton()

    fun showGenericError()

    /**
     * Called when an open leaflet receives non-empty ad inserts.
     */
    fun showLeafletClosed()

    /**
     * The flag limits the menu to a reload option; the exact effect is up to the implementation.
     */
    fun setDownloadMenuVisible(onlyReload: Boolean)

    fun setLeafletMenuVisible(visible: Boolean)

    fun setPageIndicator(page: Int, pageCount: Int)

    fun setCurrentPageIndicator(currentPage: Int)

    fun showChallengeTutorial()

    fun showAlcoholGate()

    fun showDownloadProgress()

    fun showPendingDownload()

    fun hideBadge()

    fun showSeenLeafletMark(shopId: Long)

    fun showFabs()

    fun setFabVisible(visible: Boolean)

    fun setShoppingListBadge(visible: Boolean, itemsInCart: Int)

    fun setAlcoholGateVisible(visible: Boolean)

    fun hideFabs()

    fun hidePagesOverlay()

    /**
     * Takes a list of pages and the index of the page to display first.
     */
    fun showPages(pages: List<DisplayPage>, currentPageIndex: Int)

    fun showEmptyState()

    fun openDeeplink(deeplink: String?, deeplinkSource: DeepLinkSource)

    /**
     * Product details are nullable, while the leaflet id, name and simple flag are required.
     */
    fun showAddToShoppingList(productDetails: ProductDetails?, leafletId: Long, leafletName: String, leafletSimple: Boolean)

    fun showLeafletPage(shopId: Long, seenPagesCount: Int)

    /**
     * Carries shop, leaflet data and page list together, for screens that build everything at
     * once.
     */
    fun showLeafletPages(
        shop: BaseBrandInfo,
        leafletBasicData: LeafletBasicData,
        leafletName: String,
        pages: List<DisplayPage>,
        currentPageIndex: Int,
        leafletSimple: Boolean
    )

    fun showLeafletExpired(shopId: Long)

    fun showLeafletDeleted(shopId: Long)

    fun showFirstRunActions()

    /**
     * Receives the Menu instance together with a visibility value for the text menu item.
     */
    fun updateDownloadMenu(menu: Menu, textMenuVisibility: Int, downloadStatus: LeafletDownloadStatus)

    fun showDownloadStatus(downloadStatus: LeafletDownloadStatus, showHandShakeAlways: Boolean)

    fun openShoppingList(shoppingListId: Long)

    fun hideProgress()

    fun showErrorMessage(errorMessage: ErrorMapper)

    /**
     * Given the non-null shop's name by updateShopName.
     */
    fun setShopName(shopName: String)

    fun hideToolbarTitle()

    fun showLeafletTitle()

    fun setFabEnabled(enabled: Boolean)

    /**
     * Smooth scrolling applies unless the caller passes false.
     */
    fun setCurrentPage(position: Int, smoothScroll: Boolean = true)

    fun showShoppingListAdded(shoppingListElementAddRequest: ShoppingListElementAddRequest)

    fun showAdDeeplink(url: String, position: Int)
}
