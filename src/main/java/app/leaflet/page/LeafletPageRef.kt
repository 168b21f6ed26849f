/*
 * Refers to a leaflet page, exposing only its page number publicly.
 */
package app.leaflet.page

open class LeafletPageRef(private val leafletId: Long, val pageNumber: Long)
