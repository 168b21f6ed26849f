/*
 * Reports a page change in the leaflet picker, with page_number after the four base parameters. As
 * a data class, its equality uses only its constructor properties.
 */
package app.leaflet.events

import analytics.LongParameter

data class LeafletPickerPageChangeEvent(
    val brandId: Long,
    val brandName: String,
    val leafletId: Long,
    val leafletName: String,
    val pageNumber: Long
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName) {

    companion object {}

    override val name: String
        get() = "leaflet_picker_page_change"

    override val parameters = super.parameters + listOf(
        LongParameter("page_number", pageNumber)
    )
}
