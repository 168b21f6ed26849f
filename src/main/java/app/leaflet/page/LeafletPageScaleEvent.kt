package app.leaflet.page

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.EventParameter2

/**
 * One event is sent for every value the scale flow emits, with no de-duplication.
 */
data class LeafletPageScaleEvent(private val leafletId: Long, private val leafletPageNumber: Long) : AnalyticsEvent() {

    override val name = "leaflet_page_scale"
    override val parameters: List<EventParameter2<*>> = listOf(
        EventParameter("leaflet_id", leafletId),
        EventParameter("page_number", leafletPageNumber)
    )

    companion object
}
