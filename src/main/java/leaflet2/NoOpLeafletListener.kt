/*
 * Implements FirstLeafletEnterTracker with an onFirstEnter that ignores every argument and does
 * nothing.
 */
package leaflet2

import app.leaflet.events.LeafletSource
import tracking.FirstLeafletEnterTracker

class NoOpLeafletListener : FirstLeafletEnterTracker {
    override fun onFirstEnter(
        brandId: Long,
        brandName: String,
        leafletId: Long,
        leafletName: String,
        source: LeafletSource
    ) = Unit
}
