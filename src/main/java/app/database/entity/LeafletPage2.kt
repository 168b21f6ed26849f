package app.database.entity

/** A saved leaflet page (table leaflet_page); id is null until it is stored. Timestamps are in seconds. */
data class LeafletPage2(
    val id: Long?,
    val fileName: String,
    val leafletName: String,
    val brandName: String,
    val brandId: Long?,
    val leafletId: Long,
    val pageNumber: Long,
    val leafletStartDateTimestampInSeconds: Long?,
    val leafletEndDateTimestampInSeconds: Long?,
    val description: String?,
) {
    /** When the page's leaflet stops being valid. */
    fun getTimestamp(): Long? = leafletEndDateTimestampInSeconds
}
