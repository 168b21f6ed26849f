/*
 * Builds ShopExtended instances by hand on top of the app's brand interaction repository and
 * checks three things: a shop with a leaflet starting now is new until its last open time is set,
 * that time is stored in whole seconds, and RankAndReadPopularityAndNameComparator orders by rank,
 * then fully read leaflets, then name. The shop helper first saves the given fully seen count in
 * the stored interaction state for the shop's id, and the comparator test relies on that stored
 * count.
 */
package com.brarato.brarato2.model

import app.consent2.UserActionStateCreator
import app.di.ComponentProvider
import com.brarato.api.model.brand.Shop
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.Leaflet
import com.brarato.api.model.leaflet.OptionalAvailabilityPeriod
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.model.comparators.chained.RankAndReadPopularityAndNameComparator
import com.brarato.brarato2.model.verifiers.ShopInNewSectionValidator_Factory
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.waitFor

/** A shop's user state (new, opened, read), kept in the app's brand interactions, and the order shops are listed in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ShopExtendedTest {
    private val component = ComponentProvider.get(RuntimeEnvironment.getApplication())
    private val brands = component.getBrandInteractionRepository()

    /**
     * The id is the name's hash code, so equal names share one id and one stored interaction
     * state.
     */
    private fun shop(name: String, rank: Int, fullySeen: Int = 0, leafletStart: Date = Date(0)): ShopExtended = runBlocking {
        val id = name.hashCode().toLong()
        // Fetches the stored state, changes only its fully seen count and saves it back.
        brands.saveInteractionState(brands.fetchInteractionState(id).apply { fullySeenLeafletsCount = fullySeen })
        // One leaflet starting at leafletStart with no end date; the default Date(0), the epoch,
        // puts the start far in the past.
        val leaflet = Leaflet(1, "Deals", Image.empty(), OptionalAvailabilityPeriod(leafletStart, null), emptyList(), false, emptyList())
        // The LeafletExtended flags are fixed here, so shops built by this helper differ only in
        // name, rank, read count and leaflet start.
        ShopExtended(
            Shop(id, name, Image.empty(), rank, false, listOf(leaflet), true, null),
            listOf(LeafletExtended(leaflet, isSeen = false, isNewInTime = true, wasPreviouslyLeafletSeen = false)),
            false,
            UserActionStateCreator(brands, component.getCoroutineScope()).createActionStateForShop(id),
            ShopInNewSectionValidator_Factory.newInstance(component.getTimeProvider()),
        )
    }

    @Test
    fun aShopWithAFreshLeafletIsNewUntilOpenedAndTheOpeningIsStored() {
        // Its leaflet starts at the current time.
        val shop = shop("Corner", 1, leafletStart = Date())

        assertTrue(shop.isNewToUser)
        // Milliseconds are stored as seconds: 1_797_206_400_500 ms becomes 1_797_206_400 s,
        // dropping the 500 ms.
        shop.lastOpenTimeInMillis = 1_797_206_400_500

        // Once opened the shop is no longer new, yet it still holds leaflets new to the user.
        assertFalse(shop.isNewToUser)
        assertTrue(shop.isContainsLeafletsNewToUser)
        assertFalse(shop("Old", 2).isNewToUser)
        // Polls because the opening reaches the repository asynchronously.
        waitFor("the stored opening") { runBlocking { brands.fetchInteractionState(shop.id).lastOpenTimeInSeconds } }
            .let { assertEquals(1_797_206_400L, it) }
    }

    @Test
    fun shopsAreOrderedByRankThenLeafletsReadThenName() {
        // Expected order: rank 1 shops before rank 2 Zeta despite its 9 reads; within rank 1
        // Gamma's 3 reads beat 0; Alpha and beta then fall to name order.
        val shops = listOf(shop("Zeta", 2, fullySeen = 9), shop("beta", 1), shop("Alpha", 1), shop("Gamma", 1, fullySeen = 3))

        assertEquals(listOf("Gamma", "Alpha", "beta", "Zeta"), shops.sortedWith(RankAndReadPopularityAndNameComparator()).map { it.name })
    }
}
