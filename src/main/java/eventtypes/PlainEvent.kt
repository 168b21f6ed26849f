package eventtypes

/**
 * A named event of the plain kind: name and parameters only.
 */
interface PlainEvent : NamedEvent
