/*
 * Leaflet id plus zero-based page index that a page presenter opens with.
 */
package app.leaflet.page

data class LeafletPageInitData(val leafletId: Long, val pageIndex: Int)
