/*
 * Reports "leaflet_quit_part", adding time and seen_pages_count to the base parameters. It
 * implements no ValueEvent, so time travels only as a parameter.
 */
package app.leaflet.events

import analytics.LongParameter

internal class LeafletQuitPartEvent(
    brandId: Long,
    brandName: String,
    leafletId: Long,
    leafletName: String,
    time: Long,
    seenPagesCount: Long
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName) {

    override val name: String
        get() = "leaflet_quit_part"

    override val parameters = super.parameters + listOf(
        LongParameter("time", time),
        LongParameter("seen_pages_count", seenPagesCount)
    )
}
