package synchronization

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Tells those observing it each time the shopping lists' waiting changes have been sent to the server. */
class ShoppingListsSynchronizationMessageRepository {
    private val finished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun observeSynchronizationFinished(): Flow<Unit> = finished

    fun notifySynchronizationFinished() {
        finished.tryEmit(Unit)
    }
}
