package shoppinglistupdates

import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.brarato2.model.shoppinglist.response.ShoppingListElementAddResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Passes on the id of each element added to its shopping list to those observing it. */
class ShoppingListElementAddedUpdateSubscriber {
    private val addedElements = MutableSharedFlow<Long>(extraBufferCapacity = 1)

    fun observeAddedElements(): Flow<Long> = addedElements

    fun notifyElementAdded(elementId: Long) {
        addedElements.tryEmit(elementId)
    }

    private val addResponses = MutableSharedFlow<ShoppingListElementAddResponse>(extraBufferCapacity = 1)
    private val addFailures = MutableSharedFlow<ShoppingListElementAddFailure>(extraBufferCapacity = 1)

    /** Each request put on a shopping list, and each that could not be. */
    val elementAddResponses: Flow<ShoppingListElementAddResponse> = addResponses
    val elementAddFailures: Flow<ShoppingListElementAddFailure> = addFailures

    fun notifyElementAddResponse(response: ShoppingListElementAddResponse) {
        addResponses.tryEmit(response)
    }

    fun notifyElementAddFailure(failure: ShoppingListElementAddFailure) {
        addFailures.tryEmit(failure)
    }
}

/** A request that could not be put on a shopping list. */
data class ShoppingListElementAddFailure(val request: ShoppingListElementAddRequest)
