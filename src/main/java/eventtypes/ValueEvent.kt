package eventtypes

/**
 * A named event that can carry a numeric value.
 */
interface ValueEvent : NamedEvent {
    val value: Long?
}
