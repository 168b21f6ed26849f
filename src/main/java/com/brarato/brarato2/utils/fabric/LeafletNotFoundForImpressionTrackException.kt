/*
 * Holds the leaflet id in its message only, not as a property.
 */
package com.brarato.brarato2.utils.fabric

class LeafletNotFoundForImpressionTrackException(leafletId: Long) : Exception("Leaflet id: $leafletId")
