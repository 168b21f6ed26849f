/*
 * Looks up every shopping list entry for the offer's uuid and removes each one through the
 * database.
 */
package offerremoval

import app.leaflet.fetch.removeListEntry
import com.brarato.database.ShoppingListDatabase
import kotlinx.coroutines.CoroutineDispatcher
import shoppinglist.ShoppingListRepository

/** Takes a leaflet offer off every shopping list that holds it. */
class RemoveUniversalProductOffersUseCase(
    private val repository: ShoppingListRepository,
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The first failed removal stops the loop and comes back as a failed Result, and any entries
     * removed before it stay removed.
     */
    suspend fun remove(offerUuid: String): Result<Unit> = runCatching {
        repository.findByUuid(offerUuid).forEach { entryId ->
            database.removeListEntry("universal_product_offer", entryId, ioDispatcher).getOrThrow()
        }
    }
}
