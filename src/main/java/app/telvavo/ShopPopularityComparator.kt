/*
 * Orders shops by read popularity and, when that ties, by brand name.
 */
package app.telvavo

import com.brarato.brarato2.model.ShopExtended
import com.brarato.brarato2.model.comparators.base.BrandNameComparator
import com.brarato.brarato2.model.comparators.base.ReadPopularityComparator
import com.google.common.collect.Ordering

class ShopPopularityComparator : Comparator<ShopExtended> {
    /**
     * Ordering.compound tries the comparators in list order and returns the first non-zero result.
     */
    private val popularityAndBrandComparator = Ordering.compound(listOf(
        ReadPopularityComparator<ShopExtended>(),
        BrandNameComparator<ShopExtended>(),
    ))

    override fun compare(shopOne: ShopExtended, shopTwo: ShopExtended): Int = popularityAndBrandComparator.compare(
        shopOne,
        shopTwo,
    )
}
