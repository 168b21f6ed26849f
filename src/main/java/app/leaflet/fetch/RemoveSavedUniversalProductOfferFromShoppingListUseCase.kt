/*
 * Looks up the shopping list id for an entry on the IO dispatcher and updates that list's
 * last-usage time when the id is present. It returns the wrapped id as a Result, and any failure
 * other than cancellation is reported and returned as a failure Result.
 */
package app.leaflet.fetch

import app.common.ShoppingListIdWrapper
import app.crashreporting.reportException
import app.shoppinglist.entry.ShoppingListEntry
import app.shoppinglist.repository.ShoppingListRepository
import app.shoppinglist.usage.ShoppingListLastUserUsageTimeUpdater
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoveSavedUniversalProductOfferFromShoppingListUseCase(
    private val shoppingListRepository: ShoppingListRepository,
    private val shoppingListLastUserUsageTimeUpdater: ShoppingListLastUserUsageTimeUpdater,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * A null wrapped value skips the update without error.
     */
    private suspend fun removeFromShoppingList(shoppingListIdWrapper: ShoppingListIdWrapper<Long>) {
        shoppingListIdWrapper.value?.let {
            shoppingListLastUserUsageTimeUpdater.update(it)
        }
    }

    suspend fun removeSavedUniversalProductOfferFromShoppingListAndGetShoppingListId(shoppingListEntry: ShoppingListEntry) =
        withContext(ioDispatcher) {
            try {
                // The success Result carries the wrapper itself, which may hold null.
                shoppingListRepository.getShoppingListIdByEntryId(shoppingListEntry.id)
                    .also { removeFromShoppingList(it) }.let { Result.success(it) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.reportException()
                Result.failure(exception = e)
            }
        }
}
