/*
 * Leaflet-enter event that is also reportable and carries a value; its name and parameters come
 * from LeafletEvent.
 */
package app.leaflet.events

import eventtypes.ReportableEvent
import eventtypes.ValueEvent

internal data class LeafletEnterEvent(
    val brandId: Long,
    val brandName: String,
    val leafletId: Long,
    val leafletName: String,
    val source: LeafletSource?
) : LeafletEvent(brandId, brandName, leafletId, leafletName, source), ReportableEvent, ValueEvent {

    /**
     * No numeric value goes with entering a leaflet.
     */
    override val value: Long? = null
}
