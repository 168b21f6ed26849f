/*
 * Forwards a leaflet-enter event to the reporter, passing the brand and leaflet fields through and
 * deriving only the source from the gallery type.
 */
package app.leaflet.fetch

import app.gallery.GalleryType
import com.brarato.brarato2.activities.deeplink.source.ActionSource
import leaflet2.LeafletEnterReporter

class LeafletEnterEventSender(
    private val leafletEnterEventTracker: LeafletEnterReporter
) {
    fun trackLeafletEnter(brandId: Long, brandName: String, leafletId: Long, leafletName: String, galleryType: GalleryType) {
        leafletEnterEventTracker.trackLeafletEnter(
            brandId = brandId,
            brandName = brandName,
            leafletId = leafletId,
            leafletName = leafletName,
            source = if (galleryType.name == "SUBSCRIPTION_OFFER") {
                ActionSource.DortaBex.OnLeafletPage
            } else {
                ActionSource.SearchGallery.OnLeafletPage
            }
        )
    }
}
