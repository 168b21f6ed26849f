package tracking

import app.leaflet.events.LeafletSource

/**
 * Told of each leaflet enter, for the install-attribution tracker.
 */
interface KochavaLeafletEnterTracker {
    fun onLeafletEntered(brandId: Long, brandName: String, leafletId: Long, leafletName: String, source: LeafletSource)
}
