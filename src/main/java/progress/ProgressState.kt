package progress

/**
 * Where the leaflet screen's loading stands, as LeafletPresenter.handleProgressState reads it: whether the
 * leaflet is being fetched, how many of its pages are loaded, and whether it is another leaflet now.
 */
data class ProgressState(val isFetching: Boolean, val pagesLoaded: Int, val catalogueIdReset: Boolean)
