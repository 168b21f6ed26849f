package searchevents

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.IntParameter
import analytics.LongParameter
import analytics.StringParameter

/** How a search result page is laid out: a plain leaflet page or an offer. */
enum class PageLayout(val value: String) { SIMPLE("simple"), RICH("rich") }

/** Sent when a leaflet page of the search gallery is shown; pageNumber is one-based. */
data class SearchPageEvent(
    private val brandName: String,
    private val brandId: Long,
    private val leafletName: String,
    private val leafletId: Long,
    private val pageNumber: Int,
    private val pageLayout: PageLayout,
) : AnalyticsEvent() {
    override val name: String = "search_page_view"

    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("brand_name", brandName),
        LongParameter("brand_id", brandId),
        StringParameter("leaflet_name", leafletName),
        LongParameter("leaflet_id", leafletId),
        IntParameter("page_number", pageNumber),
        StringParameter("page_layout", pageLayout.value),
    )
}
