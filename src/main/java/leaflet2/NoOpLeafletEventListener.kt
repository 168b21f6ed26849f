/*
 * Implements the leaflet-entered tracker with a method that ignores all of its arguments.
 */
package leaflet2

import tracking.KochavaLeafletEnterTracker
import app.leaflet.events.LeafletSource

class NoOpLeafletEventListener : KochavaLeafletEnterTracker {
    override fun onLeafletEntered(
        brandId: Long,
        brandName: String,
        leafletId: Long,
        leafletName: String,
        source: LeafletSource
    ) {
        // no-op
    }
}
