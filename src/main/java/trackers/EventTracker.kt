package trackers

/**
 * Sends events of type [T] to one analytics service.
 */
interface EventTracker<in T> {
    fun track(event: T)
}
