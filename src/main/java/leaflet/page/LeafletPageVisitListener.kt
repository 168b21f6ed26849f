/*
 * Callback that receives a leaflet id and page number when a page is visited.
 */
package leaflet.page

interface LeafletPageVisitListener {
    fun onPageVisited(leafletId: Long, page: Long)
}
