/*
 * Single hook that hands a promoted last-page leaflet item to its handler.
 */
package app.di.leaflet

interface PromotedLeafletCallback {
    fun onPromotedLeaflet(leaflet: PromotedLeafletOnLastPage)
}
