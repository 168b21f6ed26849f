/*
 * Analytics event named leaflet_selected. Its one string parameter, source, carries source.value.
 */
package app.tracking.leaflet

import analytics.AnalyticsEvent
import analytics.EventParameter
import analytics.StringParameter
import app.leaflet.events.LeafletSource

/** A leaflet list opened from [source]. */
data class LeafletSelectedEvent(val source: LeafletSource) : AnalyticsEvent() {
    override val name = "leaflet_selected"
    override val parameters: List<EventParameter<*>> = listOf(StringParameter("source", source.value))
}
