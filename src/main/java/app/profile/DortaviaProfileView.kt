/*
 * Declares the commands a profile screen view accepts; every member returns nothing, so the view
 * reports nothing back through this interface. Most states come as show and hide pairs, and
 * refresh, loading and swipe are set through boolean setters instead.
 */
package app.profile

import shoppinglistcell.ShoppingListCellInfo

interface DortaviaProfileView {
    fun showSignedIn()
    fun showSignedOut()
    fun showUsername(name: String)
    fun showTitle(title: String)
    fun showRetry()
    fun setRefreshEnabled(enabled: Boolean)
    fun setLoadingVisible(visible: Boolean)
    fun showContent()
    fun selectPage(index: Int)
    fun showTabs()
    fun hideTabs()
    fun showDeleteDialog()
    fun hideDeleteDialog()
    fun showSignInPrompt()
    fun hideSignInPrompt()
    fun showOffline()
    fun hideOffline()
    fun showLoading()
    fun hideProgress()
    fun openSettingsScreen()
    fun openLeafletList()
    fun showNoLeaflets()
    /**
     * Takes LastSeenLeaflet items, the same type that WelroRaUseCase returns.
     */
    fun showWelroRa(welroRa: List<LastSeenLeaflet>)
    fun hideEmptyState()
    /**
     * The leaflet, its shop and the page to open arrive together in one call.
     */
    fun showLeafletPage(leafletId: Long, shopId: Long, pageNumber: Int)
    fun showOffer(offer: ShoppingListCellInfo)
    fun showLeafletDetails(leafletId: Long)
    fun showPageCount(pageCount: Int)
    fun showError()
    fun hideError()
    fun showRefreshing()
    fun setSwipeEnabled(enabled: Boolean)
    fun hideRefreshing()
}
