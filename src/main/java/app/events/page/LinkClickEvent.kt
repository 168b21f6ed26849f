/*
 * Describes a leaflet link click as an analytics event with six parameters taken straight from the
 * constructor values.
 */
package app.events.page

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter

/** Sent when a link on a leaflet page is opened; pageNumber is one-based. */
data class LinkClickEvent(
    private val url: String,
    private val brand: Long,
    private val brandName: String,
    private val leaflet: Long,
    private val leafletName: String,
    private val pageNumber: Long,
) : AnalyticsEvent() {
    override val name: String = "leaflet_link_click"

    /**
     * The list is built once at construction. Ids and the page number are sent as longs, and the
     * url and names as strings, under fixed keys.
     */
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("url", url),
        LongParameter("brand_id", brand),
        StringParameter("brand_name", brandName),
        LongParameter("leaflet_id", leaflet),
        StringParameter("leaflet_name", leafletName),
        LongParameter("page_number", pageNumber),
    )
}
