/*
 * Callback that receives a leaflet id and page number when a page is selected.
 */
package leaflet.page

interface PageSelectionListener {
    fun onPageSelected(leafletId: Long, page: Long)
}
