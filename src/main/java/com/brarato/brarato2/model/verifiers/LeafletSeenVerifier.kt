package com.brarato.brarato2.model.verifiers

/**
 * Tells whether the user has opened a leaflet.
 */
interface LeafletSeenVerifier {
    fun wasLeafletSeen(id: Long): Boolean
}
