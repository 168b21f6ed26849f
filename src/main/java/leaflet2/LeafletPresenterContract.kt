/*
 * Defines what a leaflet screen's presenter must handle. It extends BasePresenter bound to
 * LeafletView, so implementations push their results through that view. The methods are entry
 * points the screen calls for paging, ads, toolbar and overlay, shopping list, alcohol gate,
 * downloads, deep links and lifecycle.
 */
package leaflet2

import app.di.leaflet.PromotedLeafletOnLastPage
import mvp.BasePresenter
import app.leaflet.events.LeafletPageType
import android.content.Context
import android.view.Menu

interface LeafletPresenterContract : BasePresenter<LeafletView> {

    /**
     * Pairs with getDeeplink, which returns the stored value.
     */
    fun setDeeplink(deeplink: String?)

    fun hideOverlay()

    fun showToolbar()

    fun onPageClicked(position: Int)

    fun onEndPageLeafletClick(id: Long, typeName: LeafletPageType)

    fun onTutorialStarted()

    fun onSharePage(context: Context?)

    fun hideToolbar()

    fun onBannerClick(webLink: String?)

    fun onBackPressed()

    fun onLeafletOpened(leafletName: String?, position: Int)

    /**
     * The disclosure is required here, while the URL may be null.
     */
    fun onAdClick(url: String?, position: Int, disclosure: String)

    fun onAdViewed(url: String, viewTime: Int)

    fun onLeafletPageShown()

    fun onPendingLeafletFetched(shopId: Long)

    fun onFavouritesTutorialAddClicked()

    fun setShoppingListFabVisible(visible: Boolean)

    fun onPageSelected(position: Int)

    fun onShoppingListFabClick()

    /**
     * Receives the seen page count at the moment consent is confirmed.
     */
    fun onAlcoholConsentConfirmed(seenPages: Int)

    fun onFabWithBadgeClicked()

    fun onAdDismissed(url: String?)

    fun refreshLeaflet()

    fun onLeafletPageClick()

    fun onPageIndexChanged(index: Int)

    fun getDeeplink(): String?

    fun onDownloadItemClick()

    fun onLinkClick(url: String?)

    fun onAdShown(url: String, displayTime: Long, isFullScreen: Boolean)

    fun onPromotedLeafletClick(promotedLeafletOnLastPage: PromotedLeafletOnLastPage)

    fun onRetryClicked()

    fun onAlcoholGateTriggered()

    fun onFirstPageOpened()

    fun updateMenu(menu: Menu)

    /**
     * Pairs with onResume to mark the screen's lifecycle boundaries.
     */
    fun onPause()

    fun onResume()
}
