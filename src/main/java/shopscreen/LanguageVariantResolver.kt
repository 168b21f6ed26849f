/*
 * Declares the calls the shop screen's presenter makes to change what the screen shows and to open
 * other screens; the presenter decides when, and the implementer decides how each state is drawn.
 */
package shopscreen

import android.view.View
import com.brarato.api.model.brand.TimelyMessage
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato.search.BrandInfo
import com.brarato.brarato2.model.LeafletExtended
import fetchstatus.FetchStatus
import leafletupdate.UpdatedLeafletItem

/**
 * The shop screen as its presenter ([RemoteConfigDefaultValuesProvider]) sees it: what ShopActivity
 * shows and opens.
 */
interface LanguageVariantResolver {
    fun setupSearchInput()
    fun showContent()
    fun showLoading()
    fun showNoInternetInfo()
    fun showError(e: Throwable)
    fun showFetchStatus(fetchStatus: FetchStatus)
    fun showAlcoholPreferencesMenuItem()
    fun hideAlcoholPreferencesMenuItem()
    fun setShopName(shopName: String)
    fun showLeaflets(leaflets: List<LeafletExtended>, message: TimelyMessage?)
    /**
     * Replaces the list rows with items of mixed types, hence List<Any>, together with the
     * optional timely message.
     */
    fun updateItems(items: List<Any>, message: TimelyMessage?)
    fun updateItem(item: UpdatedLeafletItem)
    fun removeItem(leafletId: Int)
    fun hideRefreshing()
    fun openNps()
    fun showAlcoholConsentRefusalDialog()
    fun setFavourite(isFavourite: Boolean)
    fun onFavouriteShopChanged(favouriteShopId: Long)
    /**
     * Carries the same leaflet ids that the presenter's onUndoFavouriteClicked takes under the
     * same name.
     */
    fun showFavouriteAddedSnackbar(leafletsIdsToSetSeen: List<Long>)
    fun openVoiceSearch(brandInfo: BrandInfo)
    fun openSearch(brandInfo: BrandInfo)
    fun openLeaflet(imageView: View, leaflet: Leaflet, position: Int, minimalLoad: Boolean)
    fun showAd(shopId: Long, refresh: Boolean, isAdTablet: Boolean)
    fun showLeafletDownloadFailed(brandId: Int, brandName: String)
    fun checkNotificationPermissionRationale()
    fun showAlcoholGate()
}
