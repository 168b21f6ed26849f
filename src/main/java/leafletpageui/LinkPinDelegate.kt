package leafletpageui

/** A host that handles a press on a leaflet page's link pin, by the pin's id. */
interface LinkPinDelegate {
    fun onLinkPinClicked(id: Long)
}
