package events

import analytics.EventParameter

/** A main-screen event named by its type. */
data class AppEvent(val eventType: String) : FirebaseEvent {
    override val name: String get() = eventType
    override val parameters: List<EventParameter<*>> = emptyList()
}
