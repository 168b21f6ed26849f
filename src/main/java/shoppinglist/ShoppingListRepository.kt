package shoppinglist

import com.brarato.database.ShoppingListDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** The shopping lists' entries of a leaflet offer. */
class ShoppingListRepository(
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /** The list entries that hold the offer [offerUuid], on any list; empty when it is on none. */
    suspend fun findByUuid(offerUuid: String): List<Long> = withContext(ioDispatcher) {
        database.query("SELECT list_entry_id FROM universal_product_offer WHERE offer_uuid = ?", arrayOf<Any>(offerUuid))
            .use { c -> generateSequence { if (c.moveToNext()) c.getLong(0) else null }.toList() }
    }
}
