/*
 * Counts the rows of shopping_list on the IO dispatcher within the application scope and hands the
 * total to the user params updater; updateListsCount returns before the count is made.
 */
package counters

import app.cache.factories.UserParamsUpdater
import com.brarato.database.ShoppingListDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Counts the user's shopping lists in the background and puts the number on the user's profile. */
class ShoppingListsCountAsyncUpdater(
    private val database: ShoppingListDatabase,
    private val userParamsUpdater: UserParamsUpdater,
    private val applicationScope: CoroutineScope,
) {
    fun updateListsCount() {
        applicationScope.launch(Dispatchers.IO) {
            // An empty cursor counts as 0, and use closes the cursor either way.
            val count = database.query("SELECT COUNT(*) FROM shopping_list", null).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            userParamsUpdater.updateUserParams(mapOf(SHOPPING_LISTS_COUNT to count))
        }
    }

    private companion object {
        const val SHOPPING_LISTS_COUNT = "shopping_lists_count"
    }
}
