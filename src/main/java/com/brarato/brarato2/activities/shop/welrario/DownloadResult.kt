package com.brarato.brarato2.activities.shop.welrario

/**
 * The outcome of downloading one queued leaflet.
 */
sealed class DownloadResult {
    /** Every missing page was stored. */
    object Success : DownloadResult()

    /** Nothing to download: the leaflet is no longer known. */
    object Done : DownloadResult()

    /** Stopped before downloading; false when the device is low on storage. */
    data class Finished(val isThereEnoughDiskSpace: Boolean) : DownloadResult()

    /** Some pages failed; a retryable failure may succeed on a later run. */
    data class Failure(val isRetryable: Boolean) : DownloadResult()
}
