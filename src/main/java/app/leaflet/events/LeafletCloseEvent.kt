package app.leaflet.events

/**
 * The user left a leaflet's viewer; sends only the four base parameters.
 */
data class LeafletCloseEvent(
    val brandId: Long,
    val brandName: String,
    val leafletId: Long,
    val leafletName: String
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName) {

    override val name: String
        get() = "leaflet_close"
}
