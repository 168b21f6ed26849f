/*
 * Delivers a value to every handler registered under an event definition. A map keyed by
 * definition holds the head of a lock-free linked list of subscriber nodes, and raise walks that
 * list from head back to head. A handler that throws does not stop the rest: failures are gathered
 * and rethrown together once every handler has run. Subscriber nodes unlink themselves when
 * disposed.
 */
package app.events

import app.collections.LookupMap
import io.ktor.util.internal.LockFreeLinkedListHead
import io.ktor.util.internal.LockFreeLinkedListNode
import kotlinx.coroutines.DisposableHandle

class Events {
    private val handlers: LookupMap<EventDefinition<*>, LockFreeLinkedListHead> = LookupMap()

    fun <T> raise(definition: EventDefinition<T>, value: T) {
        val handlersHead: LockFreeLinkedListHead? = handlers.get(definition)
        var raisedException: Throwable? = null
        if (handlersHead != null) {
            var node: LockFreeLinkedListNode = handlersHead.next as LockFreeLinkedListNode
            while (node != handlersHead) {
                // Only Subscriber nodes carry a handler; any other node in the list is passed
                // over.
                if (node is Subscriber) {
                    try {
                        @Suppress("UNCHECKED_CAST")
                        (node.handler as (T) -> Unit).invoke(value)
                    } catch (ex: Throwable) {
                        // The first failure is kept and later ones are attached to it as
                        // suppressed, so the single throw below reports every failure.
                        val previous = raisedException
                        if (previous != null) {
                            previous.addSuppressed(ex)
                        } else {
                            raisedException = ex
                        }
                    }
                }
                node = node.nextNode
            }
        }
        raisedException?.let { throw it }
    }

    private class Subscriber : LockFreeLinkedListNode(), DisposableHandle {
        var handler: Function1<*, Unit>? = null

        /**
         * Unlinking the node means later raises no longer reach this handler.
         */
        override fun dispose() {
            remove()
        }
    }
}
