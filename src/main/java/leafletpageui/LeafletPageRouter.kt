package leafletpageui

/** A host that opens the options of a leaflet page (leaflet id, page number). */
interface LeafletPageRouter {
    fun openPageOptions(leafletId: Long, pageNumber: Int)
}
