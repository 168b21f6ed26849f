package usecase

import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import crashreporting.runCatchingNonCancellationException

/** The id of the default shopping list (the last used); a failure when there is no list. */
class DefaultListIdUseCase(private val repository: ShoppingListInternalRepository) {
    suspend fun getDefaultListId(): Result<Long> = runCatchingNonCancellationException { repository.getShoppingListId() }
}
