/*
 * The presenter calls these on its screen: onViewReady once as it attaches, then query and focus
 * updates, and one of three ways to show results for a phrase or link.
 */
package searchscreen

import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato.search.deeplink.SearchDeeplinkData

/** The search screen as its presenter drives it. */
interface SearchView2 {
    fun onViewReady()
    fun onFocusReset()
    fun updateQuery(query: String, shouldRequestFocus: Boolean)
    fun submitQuery(query: String)
    fun startVoiceSearch()
    fun onSearchRequested(searchQuery: String, isFromDidYouMean: Boolean, matchedProductId: Long?)
    fun showResultsForQuery(query: String)
    fun showBrandResults(query: String, brandInfo: BrandInfo)
    fun showDeeplinkResults(data: SearchDeeplinkData)
}
