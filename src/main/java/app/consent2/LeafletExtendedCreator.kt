/*
 * Wraps a leaflet with three flags: whether it was seen, whether it counts as new by time, and
 * whether any leaflet in its previousIds was seen.
 */
package app.consent2

import com.brarato.api.model.leaflet.Leaflet
import com.brarato.brarato2.model.LeafletExtended
import com.brarato.brarato2.model.verifiers.LeafletSeenVerifier
import com.brarato.brarato2.model.verifiers.NewLeafletTimeVerifier

class LeafletExtendedCreator(
    private val leafletSeenVerifier: LeafletSeenVerifier,
    private val newLeafletTimeVerifier: NewLeafletTimeVerifier
) {

    /**
     * Each previous id is converted to Long before lookup. An empty previousIds gives false.
     */
    private fun Leaflet.hasSeenPreviousLeaflet(): Boolean = previousIds.toList().any {
        leafletSeenVerifier.wasLeafletSeen(it.toLong())
    }

    fun createLeafletExtended(leaflet: Leaflet): LeafletExtended = LeafletExtended(
        leaflet,
        leafletSeenVerifier.wasLeafletSeen(leaflet.id),
        newLeafletTimeVerifier.isLeafletNewInTime(leaflet),
        leaflet.hasSeenPreviousLeaflet()
    )
}
