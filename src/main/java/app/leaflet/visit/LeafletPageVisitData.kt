package app.leaflet.visit

import app.gallery.GalleryType

/**
 * The leaflet page a visit is on, and the gallery the page was opened in.
 */
data class LeafletPageVisitData(
    val brandId: Long,
    val leafletId: Long,
    val pageNumber: Int,
    val galleryType: GalleryType,
)
