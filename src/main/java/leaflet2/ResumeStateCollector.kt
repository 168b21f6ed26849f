/*
 * Applies the download status after resuming, then marks fetching and clears the resumed flag.
 */
package leaflet2

import downloadstatus.LeafletDownloadStatus

internal fun LeafletPresenter.handleResumeState(downloadStatus: LeafletDownloadStatus) {
    // Reads isResumed before it is cleared below.
    updateState(downloadStatus, !isResumed)
    updateAlcoholGate()
    trackFirstLeafletView()
    setFetchingLeaflet(true)
    setResumed(false)
}
