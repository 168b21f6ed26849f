/*
 * Base for ad insert events, turning brand, leaflet and ad identifiers into a fixed list of five
 * string parameters that subclasses extend.
 */
package app.events.adinsert

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

abstract class AdInsertEvent(
    brandName: String,
    brandId: Long,
    leafletName: String,
    leafletId: Long,
    adId: String
) : AnalyticsEvent() {
    /**
     * Computed once in the constructor; the constructor arguments are not stored, and Long ids
     * become decimal text, so brandId 42 yields "42".
     */
    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter(
            key = "brand_id",
            value = brandId.toString()
        ),
        StringParameter(
            key = "brand_name",
            value = brandName
        ),
        StringParameter(
            key = "leaflet_id",
            value = leafletId.toString()
        ),
        StringParameter(
            key = "leaflet_name",
            value = leafletName
        ),
        StringParameter(
            key = "ad_id",
            value = adId
        )
    )
}
