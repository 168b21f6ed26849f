/*
 * Reports a click that opens the next leaflet. Its list holds the four base entries, then
 * next_leaflet_id, then source, taken from the LeafletPageType value.
 */
package app.leaflet.events

import analytics.StringParameter

internal data class LeafletOpenNextClickedEvent(
    val brandId: Long,
    val brandName: String,
    val leafletId: Long,
    val leafletName: String,
    val nextLeafletId: Long,
    val source: LeafletPageType
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName) {

    companion object {}

    override val name: String
        get() = "leaflet_open_next_clicked"

    override val parameters = super.parameters + listOf(
        StringParameter("next_leaflet_id", nextLeafletId.toString()),
        StringParameter("source", source.value)
    )
}
