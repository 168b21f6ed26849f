package app.leaflet.fetch

import com.brarato.database.ShoppingListDatabase
import kotlinx.coroutines.CoroutineDispatcher
import savedproducts.ShoppingListOffer

/** Takes a leaflet offer off its shopping list; the result holds that list's id. */
class RemoveSavedOfferFromShoppingListUseCase(
    private val database: ShoppingListDatabase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun removeAndGetShoppingListId(offer: ShoppingListOffer) =
        database.removeListEntry("universal_product_offer", offer.listEntryId, ioDispatcher)
}
