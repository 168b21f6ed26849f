package eventtypes

/**
 * Marks an event that CleverTap receives too.
 */
interface CleverTapEvent : NamedEvent
