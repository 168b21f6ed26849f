/*
 * Its message carries only the leaflet id; nothing else is kept.
 */
package com.brarato.brarato2.utils.fabric

class LeafletNotFoundException(leafletId: Long) : Exception("Leaflet id: $leafletId")
