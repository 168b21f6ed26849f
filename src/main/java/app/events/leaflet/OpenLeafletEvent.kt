/*
 * Carries the id of a leaflet being opened as a value object.
 */
package app.events.leaflet

data class OpenLeafletEvent(val leafletId: Long)
