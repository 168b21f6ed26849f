package shoppinglistupdates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Passes on the id of each element added to its shopping list to those observing it. */
class ShoppingListElementAddedUpdateSubscriber {
    private val addedElements = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    fun observeAddedElements(): Flow<Long> = addedElements

    fun notifyElementAdded(elementId: Long) {
        addedElements.tryEmit(elementId)
    }
}
