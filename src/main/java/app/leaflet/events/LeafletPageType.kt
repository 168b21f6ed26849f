/*
 * Gives the click source for next-leaflet events; value is the string sent.
 */
package app.leaflet.events

enum class LeafletPageType(val value: String) {
    PROMOTED_LEAFLETS("promoted_leaflets"),
    LAST_PAGE_SMALL("last_page_small"),
    LAST_PAGE_BIG("last_page_big")
}
