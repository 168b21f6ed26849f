package app.leaflet.events

/**
 * A leaflet was shared from its viewer; sends only the four base parameters.
 */
data class LeafletShareEvent(
    val brandId: Long,
    val brandName: String,
    val leafletId: Long,
    val leafletName: String
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName) {

    override val name: String
        get() = "leaflet_share"
}
