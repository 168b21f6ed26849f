/*
 * Leaflet-enter event marked as a CleverTapEvent; its "leaflet_enter" name and parameters,
 * including the optional source, come from LeafletEvent.
 */
package app.leaflet.events

import eventtypes.CleverTapEvent

internal data class LeafletEnterCleverTapEvent(
    val brandId: Long,
    val brandName: String,
    val leafletId: Long,
    val leafletName: String,
    val source: LeafletSource?
) : LeafletEvent(brandId, brandName, leafletId, leafletName, source), CleverTapEvent
