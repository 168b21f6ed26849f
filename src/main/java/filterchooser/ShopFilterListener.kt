package filterchooser

import com.brarato.brarato.search.filter.data.ShopFilter

/** The host of a shop chooser: told the shops chosen when the choice is applied. */
interface ShopFilterListener {
    fun onShopFiltersSelected(selectedShopFilters: List<ShopFilter>)
}
