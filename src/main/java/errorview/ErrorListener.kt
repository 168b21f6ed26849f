package errorview

/** Told when the user asks an error view to load again. */
interface ErrorListener {
    fun onRefreshRequested()
}
