package downloadstatus

/** Where a leaflet's download for offline reading stands. */
sealed class LeafletDownloadStatus {
    class NotStarted : LeafletDownloadStatus()

    /** progress runs from 0 to 1: the share of pages downloaded. */
    data class InProgress(val progress: Float) : LeafletDownloadStatus()

    data object Finished : LeafletDownloadStatus()
}
