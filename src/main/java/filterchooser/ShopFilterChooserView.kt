package filterchooser

import com.brarato.brarato.search.filter.data.ShopFilter

/** What a shop chooser's presenter asks its sheet to draw and do. */
interface ShopFilterChooserView {
    fun disableButton()
    fun enableButton()
    fun showSelectedCount(selectedCount: Int)
    fun updateShopFilter(shopFilter: ShopFilter)
    fun showShopFilters(shopFilters: List<ShopFilter>)
    fun close()
    fun submitSelection(selectedShopFilters: List<ShopFilter>)
}
