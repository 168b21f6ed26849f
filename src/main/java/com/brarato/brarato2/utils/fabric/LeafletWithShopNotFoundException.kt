/*
 * Keeps the leaflet id both as a readable property and in its message.
 */
package com.brarato.brarato2.utils.fabric

class LeafletWithShopNotFoundException(val leafletId: Long) : Exception("Leaflet with shop not found, leaflet id: $leafletId")
