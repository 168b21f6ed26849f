package events

import analytics.EventParameter
import analytics.IntParameter
import analytics.LongParameter
import analytics.StringParameter

/** A recently seen leaflet reopened by [action] at its one-based [pageNumber] (WelroRaPresenterImpl). */
data class LeafletSeenEvent(val action: String, val leafletId: Long, val pageNumber: Int) : FirebaseEvent {
    override val name: String get() = "leaflet_seen"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("action", action),
        LongParameter("leafletId", leafletId),
        IntParameter("pageNumber", pageNumber)
    )
}
