package app.leaflet.page

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.LongParameter

/**
 * Sent at most once per page presenter, on the first change of the zoom state.
 */
data class LeafletPageScaleEvent(private val leafletId: Long, private val leafletPageNumber: Long) : AnalyticsEvent() {

    override val name = "leaflet_page_scale"
    override val parameters: List<EventParameter<*>> = listOf(
        LongParameter("leaflet_id", leafletId),
        LongParameter("page_number", leafletPageNumber)
    )

    companion object
}
