package app.leaflet.fetch

import com.brarato.database.ShoppingListDatabase
import kotlinx.coroutines.CoroutineDispatcher
import savedproducts.ShoppingListProduct

/** Takes a product marked on a leaflet page off its shopping list. */
class RemoveSavedLeafletProductFromShoppingListUseCase(
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun removeProduct(product: ShoppingListProduct) =
        database.removeListEntry("leaflet_product", product.listEntryId, ioDispatcher)
}
