/*
 * Describes the leaflet-cover-shown analytics event: the four constructor values are turned once,
 * at construction, into an ordered list of typed parameters under a fixed event name, with the
 * source enum reduced to its string value.
 */
package analytics.leaflet2

import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter
import analytics.AnalyticsEvent

data class LeafletCoverShowEvent(
    private val leafletId: Long,
    private val brandId: Long,
    private val brandName: String,
    private val source: LeafletCoverSource,
) : AnalyticsEvent() {

    override val name: String = "leaflet_cover_show"

    override val parameters: List<EventParameter<*>> = buildList {
        add(LongParameter(PARAM_LEAFLET_ID, leafletId))
        add(LongParameter(PARAM_BRAND_ID, brandId))
        add(StringParameter(PARAM_BRAND_NAME, brandName))
        add(StringParameter(PARAM_SOURCE, source.value))
    }

    companion object {
        private const val PARAM_LEAFLET_ID = "leaflet_id"
        private const val PARAM_BRAND_ID = "brand_id"
        private const val PARAM_BRAND_NAME = "brand_name"
        private const val PARAM_SOURCE = "source"
    }

    /**
     * Each constant carries the exact string sent as the source parameter, so renaming a constant
     * does not change the logged value.
     */
    enum class LeafletCoverSource(val value: String) {
        LAST_PAGE("last_page"),
        BRAND("brand"),
        SEARCH("search"),
        BOTTOM_SHEET("bottom_sheet"),
    }
}
