package bindings

import trackers.EventTracker

/**
 * Ties a tracker to the event type it receives.
 */
class Binding<T> private constructor(val eventType: Class<T>, val tracker: EventTracker<T>) {

    /**
     * Sends the event to the tracker when it is of the bound type; returns whether it was sent.
     */
    fun trackIfBound(event: Any): Boolean {
        if (!eventType.isInstance(event)) return false
        tracker.track(eventType.cast(event)!!)
        return true
    }

    companion object {
        @JvmStatic
        fun <T> of(eventType: Class<T>, tracker: EventTracker<T>): Binding<T> = Binding(eventType, tracker)
    }
}
