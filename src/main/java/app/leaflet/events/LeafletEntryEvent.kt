/*
 * Standalone "leaflet_entry" event that does not build on LeafletEvent. It uses its own keys
 * "brand" and "name" and sends the leaflet id as a Long rather than a string.
 */
package app.leaflet.events

import analytics.EventParameter
import analytics.LongParameter
import analytics.StringParameter
import eventtypes.PlainEvent

internal class LeafletEntryEvent(brand: String, leafletName: String, leafletId: Long) :
    PlainEvent {

    override val name: String
        get() = "leaflet_entry"

    override val parameters: List<EventParameter<*>> = listOf(
        StringParameter("brand", brand),
        StringParameter("name", leafletName),
        LongParameter("leaflet_id", leafletId)
    )
}
