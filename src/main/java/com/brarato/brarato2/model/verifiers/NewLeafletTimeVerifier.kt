package com.brarato.brarato2.model.verifiers

import com.brarato.api.model.leaflet.Leaflet
import leaflet.LeafletSeenStorage
import time.TimeProvider

/**
 * A leaflet counts as new while less time than the stored "treat as new" duration has passed
 * since its start date. A leaflet without a start date is not new.
 */
class NewLeafletTimeVerifier(
    private val leafletSeenStorage: LeafletSeenStorage,
    private val timeProvider: TimeProvider
) {
    fun isLeafletNewInTime(leaflet: Leaflet): Boolean {
        val start = leaflet.startDateTimestampInSeconds ?: return false
        return timeProvider.now() / 1000 - start < leafletSeenStorage.getLeafletNewDuration()
    }
}
