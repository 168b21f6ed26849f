package app.events

import analytics.EventParameter
import analytics.IntParameter
import events.FirebaseEvent

/** The user accepted the consent layer, [days] whole days after first seeing it (GdprConsentManager). */
class GdprAcceptedEvent(days: Int) : FirebaseEvent {
    override val name = "gdpr_accepted"
    override val parameters: List<EventParameter<*>> = listOf(IntParameter("days", days))
}

/** The user rejected the consent layer, [days] whole days after first seeing it (GdprConsentManager). */
class GdprRejectedEvent(days: Int) : FirebaseEvent {
    override val name = "gdpr_rejected"
    override val parameters: List<EventParameter<*>> = listOf(IntParameter("days", days))
}
