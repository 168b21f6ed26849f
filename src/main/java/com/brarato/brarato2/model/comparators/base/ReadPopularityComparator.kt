package com.brarato.brarato2.model.comparators.base

import com.brarato.brarato2.model.ShopExtended

/** Shops whose leaflets the user read through more often come first. */
class ReadPopularityComparator<T : ShopExtended> : Comparator<T> {
    override fun compare(shopOne: T, shopTwo: T): Int =
        shopTwo.actionState.fullySeenLeafletsCount.compareTo(shopOne.actionState.fullySeenLeafletsCount)
}
