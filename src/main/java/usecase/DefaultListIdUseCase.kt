package usecase

import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import kotlin.coroutines.cancellation.CancellationException

/** The id of the default shopping list (the last used); a failure when there is no list. */
class DefaultListIdUseCase(private val repository: ShoppingListInternalRepository) {
    suspend fun getDefaultListId(): Result<Long> = runCatching { repository.getShoppingListId() }
        .onFailure { if (it is CancellationException) throw it }
}
