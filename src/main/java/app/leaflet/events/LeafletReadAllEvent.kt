/*
 * Reports "leaflet_read_all" with just the four base parameters; its constructor properties drive
 * data class equality.
 */
package app.leaflet.events

data class LeafletReadAllEvent(
    val brandId: Long,
    val brandName: String,
    val leafletId: Long,
    val leafletName: String
) : LeafletBaseEvent(brandId, brandName, leafletId, leafletName) {

    companion object {}

    override val name: String
        get() = "leaflet_read_all"
}
