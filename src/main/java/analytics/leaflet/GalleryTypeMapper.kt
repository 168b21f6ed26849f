/*
 * Converts each gallery type into the page visit source it is reported under.
 */
package analytics.leaflet

import app.gallery.GalleryType
import app.leaflet.events.LeafletPageVisitEvent

class GalleryTypeMapper {
    fun mapGalleryType(galleryType: GalleryType): LeafletPageVisitEvent.PageVisitSource {
        // The when has no else branch, so adding a GalleryType value stops compilation until it is
        // mapped here. SUBSCRIPTION_OFFER is the only value whose source name differs
        // (SUBSCRIBED_RESULT).
        return when (galleryType) {
            GalleryType.LEAFLET -> LeafletPageVisitEvent.PageVisitSource.LEAFLET
            GalleryType.SHOPPING_LIST -> LeafletPageVisitEvent.PageVisitSource.SHOPPING_LIST
            GalleryType.SEARCH -> LeafletPageVisitEvent.PageVisitSource.SEARCH
            GalleryType.PRODUCT -> LeafletPageVisitEvent.PageVisitSource.PRODUCT
            GalleryType.SUBSCRIPTION_OFFER -> LeafletPageVisitEvent.PageVisitSource.SUBSCRIBED_RESULT
        }
    }
}
