package sharedlists

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells those observing it each time the shared shopping lists were refreshed from the server. */
class AddElementToSharedShoppingListMessageRepository {
    private val messages = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun observeMessages(): Flow<Unit> = messages

    fun notifySharedListsUpdated() {
        messages.tryEmit(Unit)
    }
}
