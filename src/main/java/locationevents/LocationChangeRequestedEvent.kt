package locationevents

import analytics.EventParameter
import analytics.StringParameter
import events.FirebaseEvent

/** A content location change was asked for: from the toolbar's location label, its empty label, or a refresh. */
class LocationChangeRequestedEvent(source: Source) : FirebaseEvent {
    enum class Source { LOCATION, EMPTY, REFRESH }

    override val name = "location_change_requested"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("source", source.name.lowercase()))
}
