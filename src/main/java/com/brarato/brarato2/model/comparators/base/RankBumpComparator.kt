package com.brarato.brarato2.model.comparators.base

import com.brarato.brarato2.model.ShopExtended

/** Shops the server ranks higher (a lower rank number) come first. */
class RankBumpComparator : Comparator<ShopExtended> {
    override fun compare(shopOne: ShopExtended, shopTwo: ShopExtended): Int = shopOne.rank.compareTo(shopTwo.rank)
}
