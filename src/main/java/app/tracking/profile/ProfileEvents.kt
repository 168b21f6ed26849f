/*
 * Two analytics events. leaflet_opened sends source, leafletId and pageNumber as string, long and
 * int parameters. logout defines only its name.
 */
package app.tracking.profile

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.IntParameter
import analytics.LongParameter
import analytics.StringParameter

/** A last-seen leaflet reopened from [source] at [pageNumber]. */
data class LeafletOpenedEvent(val source: String, val leafletId: Long, val pageNumber: Int) : AnalyticsEvent() {
    override val name = "leaflet_opened"
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("source", source),
        LongParameter("leafletId", leafletId),
        IntParameter("pageNumber", pageNumber)
    )
}

class LogoutEvent : AnalyticsEvent() {
    override val name = "logout"
}
