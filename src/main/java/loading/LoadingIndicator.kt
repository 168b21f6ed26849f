package loading

/** A host (parent fragment or activity) that shows a loading state for a leaflet page, e.g. while a zoomed page loads. */
interface LoadingIndicator {
    fun setLoading(isLoading: Boolean)
}
