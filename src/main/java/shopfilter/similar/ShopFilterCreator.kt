/*
 * Builds a ShopFilter for one shop id, using the matching shop's name and logo and the id's count
 * in the flatten list.
 */
package shopfilter.similar

import com.brarato.api.model.brand.Shop
import com.brarato.brarato.search.filter.data.ShopFilter

class ShopFilterCreator {

    private fun countOccurrences(list: List<Long>, id: Long): Int = list.count { it == id }

    fun createShopFilter(
        shops: List<Shop>,
        shopsIdsFlattenList: List<Long>,
        selectedShopsIds: List<Long>,
        id: Long
    ): ShopFilter? {
        // Ids with no matching shop give null. For example, with the flatten list [5, 7, 5], id 5
        // gets a count of 2 and is selected if it appears in selectedShopsIds.
        val shop = shops.firstOrNull { it.id == id } ?: return null
        return ShopFilter(
            id,
            shop.name,
            shop.logo.uri,
            countOccurrences(shopsIdsFlattenList, id),
            selectedShopsIds.contains(id)
        )
    }
}
