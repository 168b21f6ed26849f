package shopfilter.similar

import com.brarato.api.model.brand.Shop
import com.brarato.brarato.search.filter.data.ShopFilter

/**
 * Filters follow the order of first appearance. A flatten list of [7, 5, 7] yields shop 7, then
 * shop 5.
 */
class ShopFilterListCreator(private val shopFilterCreator: ShopFilterCreator) {

    // One filter per distinct shop id; ids without a matching shop are skipped.
    fun createShopFilters(
        shops: List<Shop>,
        shopsIdsFlattenList: List<Long>,
        selectedShopsIds: List<Long>
    ): List<ShopFilter> = shopsIdsFlattenList
        .distinct()
        .mapNotNull { id ->
            shopFilterCreator.createShopFilter(shops, shopsIdsFlattenList, selectedShopsIds, id)
        }
}
