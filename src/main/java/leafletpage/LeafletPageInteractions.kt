package leafletpage

/** What a leaflet page's host asks of the page fragment. */
interface LeafletPageInteractions {
    fun setBottomPadding(bottomPadding: Int)

    fun onAddLeafletPageToList()

    fun dismissMessageSnackbar()

    fun openPageOptions()
}
