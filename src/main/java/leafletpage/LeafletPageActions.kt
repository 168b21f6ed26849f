package leafletpage

/** What the gallery screen asks of the page it shows. */
interface LeafletPageActions {
    fun refresh()
}
