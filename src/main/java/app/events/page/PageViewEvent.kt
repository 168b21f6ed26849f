/*
 * Describes a leaflet page view as an analytics event. Its parameter list always holds brand,
 * leaflet, page number and content type, and adds a source entry only when one is set, so it has
 * six or seven entries.
 */
package app.events.page

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter

/**
 * Sent when a leaflet page is viewed; pageNumber is one-based. The source (search gallery or
 * subscribed offers) is sent only when given.
 */
data class PageViewEvent(
    private val brand: Long,
    private val brandName: String,
    private val leaflet: Long,
    private val leafletName: String,
    private val pageNumber: Long,
    private val contentType: ContentType = ContentType.LEAFLET,
    private val source: Source? = null,
) : AnalyticsEvent() {
    override val name: String = "leaflet_page_view"

    /**
     * The list is built once when the event is constructed and keeps the order of the add calls.
     */
    override val parameters: List<EventParameter<*>> = buildList {
        add(LongParameter("brand_id", brand))
        add(StringParameter("brand_name", brandName))
        add(LongParameter("leaflet_id", leaflet))
        add(StringParameter("leaflet_name", leafletName))
        add(LongParameter("page_number", pageNumber))
        // contentType defaults to LEAFLET, the only value, so content_type is always "leaflet".
        add(StringParameter("content_type", contentType.value))
        // With source null, no source key is sent at all; SUBSCRIBED, for example, adds source =
        // "subscribed".
        source?.let { add(StringParameter("source", it.value)) }
    }

    enum class ContentType(val value: String) { LEAFLET("leaflet") }

    /**
     * value is the lowercase string sent as the source parameter.
     */
    enum class Source(val value: String) { SEARCH("search"), SUBSCRIBED("subscribed") }
}
