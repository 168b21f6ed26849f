package app.shoppinglists

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shoppinglist.ShoppingListDao

/** Counts the shopping lists stored in the shopping-list database. */
class StoredNumberOfShoppingListsUseCase(private val shoppingListDao: ShoppingListDao) : GetNumberOfShoppingListsUseCase {
    override suspend fun getCount(): Result<Int> = withContext(Dispatchers.IO) {
        runCatching { shoppingListDao.count() }
    }
}
