/*
 * Records the duration one leaflet page was viewed and the source it came from. Unlike the
 * LeafletBaseEvent family, it extends AnalyticsEvent directly, uses camelCase keys and sends ids
 * as numbers.
 */
package app.leaflet.events

import analytics.EventParameter
import analytics.IntParameter
import analytics.LongParameter
import analytics.AnalyticsEvent
import analytics.StringParameter

data class LeafletPageVisitEvent(
    val brandId: Long,
    val leafletId: Long,
    val pageNumber: Int,
    val duration: Long,
    val source: PageVisitSource
) : AnalyticsEvent() {

    companion object {}

    /**
     * The source parameter carries each constant's value, not its name.
     */
    enum class PageVisitSource(val value: String) {
        LEAFLET("leaflet"),
        SHOPPING_LIST("shopping_list"),
        SEARCH("search"),
        PRODUCT("product"),
        SUBSCRIBED_RESULT("subscribed_result")
    }

    override val name: String
        get() = "leaflet_page_visit"

    override val parameters: List<EventParameter<*>> = listOf(
        LongParameter("brandId", brandId),
        LongParameter("leafletId", leafletId),
        IntParameter("pageNumber", pageNumber),
        LongParameter("duration", duration),
        StringParameter("source", source.value)
    )
}
