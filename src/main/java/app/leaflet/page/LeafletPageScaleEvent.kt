package app.leaflet.page

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.EventParameter2

/**
 * Sent at most once per page presenter, on the first change of the zoom state.
 */
data class LeafletPageScaleEvent(private val leafletId: Long, private val leafletPageNumber: Long) : AnalyticsEvent() {

    override val name = "leaflet_page_scale"
    override val parameters: List<EventParameter2<*>> = listOf(
        EventParameter("leaflet_id", leafletId),
        EventParameter("page_number", leafletPageNumber)
    )

    companion object
}
