package filterchooser

import com.brarato.brarato.search.filter.data.ShopFilter

/** The counts a shop chooser shows: the shops it offers, and the shops chosen (never more than those offered). */
class ShopFilterCounter {
    fun countTotal(shopFilters: List<ShopFilter>): Int = shopFilters.size

    fun countSelected(selectedShopFilters: List<ShopFilter>, totalCount: Int): Int =
        selectedShopFilters.distinctBy { it.id }.size.coerceAtMost(totalCount)
}
