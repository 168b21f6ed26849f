/*
 * Checks ShopFilterListCreator: it builds one filter per known shop id, counts the occurrences of
 * each id, marks the selected ones, and orders the filters by each id's first appearance.
 */
package shopfilter.similar

import com.brarato.api.model.brand.Shop
import com.brarato.api.model.common.Image
import com.brarato.brarato.search.filter.data.ShopFilter
import org.junit.Assert.assertEquals
import org.junit.Test

class ShopFilterListCreatorTest {

    private fun shop(id: Long, name: String) =
        Shop(id, name, Image("logo$id"), 0, false, emptyList(), false, null)

    @Test
    fun oneFilterPerShopInOrderOfFirstResultWithCountsAndSelectionAndUnknownShopsSkipped() {
        // The ids 7, 5, 9, 7 give Seven with count 2 first and Five with count 1, selected. Id 9
        // matches no shop and is skipped.
        val filters = ShopFilterListCreator(ShopFilterCreator()).createShopFilters(
            shops = listOf(shop(5, "Five"), shop(7, "Seven")),
            shopsIdsFlattenList = listOf(7, 5, 9, 7),
            selectedShopsIds = listOf(5),
        )

        assertEquals(
            listOf(ShopFilter(7, "Seven", "logo7", 2, false), ShopFilter(5, "Five", "logo5", 1, true)),
            filters,
        )
    }
}
