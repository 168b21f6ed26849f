/*
 * Reports a product as SAVED when the shopping list holds at least one entry with its UUID, and as
 * NOT_SAVED when none match.
 */
package app.offer.phrases

import app.offers.SavedStatus
import shoppinglist.ShoppingListRepository

class ProductStateUseCase(
    private val shoppingListRepository: ShoppingListRepository,
) {

    suspend fun getProductState(productUuid: String): SavedStatus {
        val savedProducts = shoppingListRepository.findByUuid(productUuid)
        return if (savedProducts.isEmpty()) {
            SavedStatus.NOT_SAVED
        } else {
            SavedStatus.SAVED
        }
    }
}
