package tracking

import app.leaflet.events.LeafletSource

/**
 * Told of each leaflet enter; reports the first enter of a leaflet.
 */
interface FirstLeafletEnterTracker {
    fun onFirstEnter(brandId: Long, brandName: String, leafletId: Long, leafletName: String, source: LeafletSource)
}
