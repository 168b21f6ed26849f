package eventtypes

import analytics.EventParameter

/**
 * An event a tracker can send: its name and its parameters.
 */
interface NamedEvent {
    val name: String
    val parameters: List<EventParameter<*>>
}
