package locationevents

import analytics.EventParameter
import analytics.StringParameter
import events.FirebaseEvent

/** The user's answer to the offer to change the content location. */
class LocationChangeDecisionEvent(decision: Decision) : FirebaseEvent {
    enum class Decision { ACCEPTED, DECLINED }

    override val name = "location_change_decision"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("decision", decision.name.lowercase()))
}
