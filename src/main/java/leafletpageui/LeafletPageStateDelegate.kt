package leafletpageui

/** A host that closes what a leaflet page opened over itself, when a tap lands on no offer. */
interface LeafletPageStateDelegate {
    fun dismiss()
}
