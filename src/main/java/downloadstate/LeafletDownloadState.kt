package downloadstate

/**
 * Where the offline download of a leaflet stands; an interrupted download keeps its progress.
 */
sealed class LeafletDownloadState {
    object Queued : LeafletDownloadState()
    object Waiting : LeafletDownloadState()
    object Downloading : LeafletDownloadState()
    object Done : LeafletDownloadState()
    data class Error(val progress: Float) : LeafletDownloadState()
}
