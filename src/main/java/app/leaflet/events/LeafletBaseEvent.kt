/*
 * Supplies the four brand and leaflet parameters shared by leaflet analytics events. Subclasses
 * append their own entries to super.parameters, and ids are sent as strings.
 */
package app.leaflet.events

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter

abstract class LeafletBaseEvent(
    brandId: Long,
    brandName: String,
    leafletId: Long,
    leafletName: String
) : AnalyticsEvent() {

    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("brand_id", brandId.toString()),
        StringParameter("brand_name", brandName),
        StringParameter("leaflet_id", leafletId.toString()),
        StringParameter("leaflet_name", leafletName)
    )
}
