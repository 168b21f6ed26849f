package com.brarato.brarato2.model

import downloadstatus.LeafletDownloadStatus
import com.brarato.api.model.leaflet.Leaflet

/**
 * A leaflet with what the user knows of it: whether it was opened, whether it is new by its dates,
 * and whether a leaflet it replaces (one of its previousIds) was opened.
 */
data class LeafletExtended(
    val leaflet: Leaflet,
    val isSeen: Boolean,
    val isNewInTime: Boolean,
    val wasPreviouslyLeafletSeen: Boolean,
    val isNewToUser: Boolean = !isSeen && isNewInTime,
    val leafletDownloadStatus: LeafletDownloadStatus = LeafletDownloadStatus.NotStarted(),
) {
    val id: Long get() = leaflet.id

    /** Not opened yet, while the leaflet it replaces was: the shop's offer changed. */
    val wasNotSeenAndOfferChanged: Boolean get() = !isSeen && wasPreviouslyLeafletSeen
}
