/*
 * Lists what the presenter may make the screen do: show pages, title and errors, drive the menu,
 * page selection and loading, gate alcohol content, load ads, run the FAB, and open shopping
 * lists, leaflets, urls or deep links.
 */
package presentation

import adsize.MaxAdHeightProvider
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import com.brarato.brarato2.activities.deeplink.source.DeepLinkSource
import com.brarato.brarato2.model.search.SearchedPagesGalleryItem
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import errors.ErrorMapper

/** The search result pages gallery screen, as its presenter drives it. */
interface SearchPageView {
    /**
     * selectPage is the position to land on once the items are shown.
     */
    fun showPages(items: List<SearchedPagesGalleryItem>, selectPage: Int)
    fun showTitle(titleAndSubtitle: TitleAndSubtitle)
    fun setupMenuController()
    fun showMenuItems()
    fun hideMenuItems()
    fun updateMenuCounter(counter: Int, id: Int)
    fun selectPage(index: Int)
    /**
     * Takes the same count and current page that PageSelectionDialogs.create takes.
     */
    fun showPageSelectionDialog(pagesCount: Int, currentPage: Int)
    fun setLoading(loading: Boolean)
    fun setGestureInteractive(interactive: Boolean)
    fun disablePagerInteraction()
    fun refreshCurrentPage()
    fun refreshLeafletPages(leafletId: Long, pageNumber: Int)
    fun showPopup()
    fun hidePopup()
    fun showError(errorType: ErrorMapper)
    fun showAlcoholGate(ageGateMode: Boolean, page: Int)
    fun hideAlcoholGate()
    fun showAlcoholConsentRefusal()
    /**
     * The top and bottom ad loads each take a MaxAdHeightProvider and an ad unit id.
     */
    fun loadTopAd(maxAdHeightProvider: MaxAdHeightProvider, gamAdUnitId: String)
    fun loadBottomAd(maxAdHeightProvider: MaxAdHeightProvider, gamAdUnitId: String)
    fun setAdVisible(visible: Boolean)
    fun showCustomFab()
    fun hideCustomFab()
    fun showFabAnimation()
    fun hideFabAnimation()
    /**
     * The shopping counter is a Long, while updateMenuCounter takes an Int together with a menu
     * item id.
     */
    fun updateShoppingCounter(counter: Long)
    fun openShoppingLists()
    fun openShoppingList(shoppingListId: Long)
    fun addToShoppingList(shoppingListElementAddRequest: ShoppingListElementAddRequest)
    fun openLeaflet(leafletId: Long, actionSource: ActionSource)
    fun openUrl(url: String)
    fun openDeepLink(url: String, deepLinkSource: DeepLinkSource?)
    fun close()
}
