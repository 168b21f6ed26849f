package com.brarato.brarato2.model

import com.brarato.api.model.brand.Shop
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.OptionalAvailabilityPeriod
import com.brarato.brarato2.model.action.BrandUserActionState
import com.brarato.brarato2.model.action.BrandUserActionStateChangeListener
import com.brarato.brarato2.model.comparators.chained.RankAndReadPopularityAndNameComparator
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator_Factory
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import time.TimeProvider

/** A shop's user state (new, opened, read) and the order shops are listed in. */
class ShopExtendedTest {
    private val openTimes = mutableListOf<Long>()
    private val listener = object : BrandUserActionStateChangeListener {
        override fun onLastOpenTimeInSecondsChanged(lastOpenTimeInSeconds: Long) { openTimes += lastOpenTimeInSeconds }
        override fun onNumberOfFullySeenLeafletsIncremented() = Unit
    }

    private fun shop(name: String, rank: Int, fullySeen: Int = 0, leafletStart: Date = Date(0)): ShopExtended {
        val leaflet = Leaflet(1, "Deals", Image.empty(), OptionalAvailabilityPeriod(leafletStart, null), emptyList(), false, emptyList())
        return ShopExtended(
            Shop(rank.toLong(), name, Image.empty(), rank, false, listOf(leaflet), true, null),
            listOf(LeafletExtended(leaflet, isSeen = false, isNewInTime = true, wasPreviouslyLeafletSeen = false)),
            false,
            BrandUserActionState(null, 0, 0, fullySeen, listener, false),
            ShopInNewSectionValidator_Factory.newInstance(TimeProvider()),
        )
    }

    @Test
    fun aShopWithAFreshLeafletIsNewUntilOpened() {
        val shop = shop("Corner", 1, leafletStart = Date())

        assertTrue(shop.isNewToUser)
        shop.lastOpenTimeInMillis = 1_797_206_400_500

        assertFalse(shop.isNewToUser)
        assertEquals(listOf(1_797_206_400L), openTimes)
        assertTrue(shop.isContainsLeafletsNewToUser)
        assertFalse(shop("Old", 2).isNewToUser)
    }

    @Test
    fun shopsAreOrderedByRankThenLeafletsReadThenName() {
        val shops = listOf(shop("Zeta", 2, fullySeen = 9), shop("beta", 1), shop("Alpha", 1), shop("Gamma", 1, fullySeen = 3))

        assertEquals(listOf("Gamma", "Alpha", "beta", "Zeta"), shops.sortedWith(RankAndReadPopularityAndNameComparator()).map { it.name })
    }
}
