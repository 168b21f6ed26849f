/*
 * Reports sharing one leaflet page; page_number is appended as a Long after the four base
 * parameters.
 */
package app.leaflet.events

import analytics.LongParameter

internal class LeafletPageShareEvent(
    brandId: Long,
    brandName: String,
    leafletId: Long,
    leafletName: String,
    pageNumber: Long
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName) {

    override val name: String
        get() = "leaflet_page_share"

    override val parameters = super.parameters + listOf(
        LongParameter("page_number", pageNumber)
    )
}
