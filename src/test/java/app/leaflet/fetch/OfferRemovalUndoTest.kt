/*
 * Tests undoing a leaflet offer's removal against the shopping-list database the app's module
 * builds. An offer is saved to list 4 and loaded back by leaflet 7 and page 2. It is then removed
 * and saved again to the list id the removal returned, and each step's load is compared with the
 * offer as built. The use cases share the database and run on Dispatchers.IO while runBlocking
 * waits.
 */
package app.leaflet.fetch

import app.di2.ShoppingListDatabaseModule
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.PageProperties
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The undo of an offer's removal from a leaflet page puts it back on its list as it was shown. */
@RunWith(RobolectricTestRunner::class)
class OfferRemovalUndoTest {
    /**
     * Built by the app's module for each test instance and closed after it.
     */
    private val db = ShoppingListDatabaseModule().provideShoppingListDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun anOfferTakenOffItsListComesBackWithItsDetails() = runBlocking {
        // Creates list 4, the list the offer is saved to and the id the removal later reports.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO shopping_list (sl_id, name, list_type, my_own, last_user_usage_time_in_millis, cleared_list_by_sync, " +
                "sort_type, last_save_time_in_millis) VALUES (4, 'a', 0, 1, 10, 0, 0, 0)"
        )
        // Leaflet 7 and page 2, here and in the offer, are the keys loadProducts(7, 2) looks up.
        val page = LeafletPageData(
            BaseBrandInfo(3, "Shop"), LeafletBasicData(7, "Leaflet", 0, 100), 2,
            LeafletPage(0, Image("page.jpg"), PageProperties()), "page.jpg",
        )
        val offer = UniversalProductOffer(
            "uuid-1", "", 7, 2, Rectangle(0.1f, 0.2f, 0.3f, 0.4f), "offer.jpg", 199, Date(1_000), Date(2_000),
            "Milk", "Dairy", "Shop", "logo.png",
        )
        val io = Dispatchers.IO
        val load = LoadProductsFromShoppingListUseCase(db, io)
        SaveUniversalProductOfferUseCase(db, io).saveOffer(offer, page, 4)
        // offers is a map of lists; single().single() asserts exactly one entry holding exactly
        // one offer.
        val saved = load.loadProducts(7, 2).getOrThrow().offers.values.single().single()

        // getOrThrow fails the test on a failed Result; elementId names the list the offer left.
        val removal = RemoveSavedOfferFromShoppingListUseCase(db, io).removeAndGetShoppingListId(saved).getOrThrow()
        // Expected to be empty after the removal.
        val emptied = load.loadProducts(7, 2).getOrThrow().offers
        // The undo re-saves the loaded offer; requireNotNull throws if the removal gave no list
        // id.
        SaveUniversalProductOfferUseCase(db, io).saveOffer(saved.offer, page, requireNotNull(removal.elementId))
        val restored = load.loadProducts(7, 2).getOrThrow().offers.values.single().single()

        // The round trip keeps every field: the saved and restored offers both equal the one built
        // here.
        assertEquals(offer, saved.offer)
        assertEquals(4L, removal.elementId)
        assertEquals(emptyMap<Any, Any>(), emptied)
        assertEquals(offer, restored.offer)
    }
}
