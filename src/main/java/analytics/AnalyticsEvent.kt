package analytics

import events.FirebaseEvent

/**
 * An app event sent to Firebase Analytics; it has no parameters unless a subclass gives some.
 */
abstract class AnalyticsEvent : FirebaseEvent {
    override val parameters: List<EventParameter<*>> = emptyList()
}
