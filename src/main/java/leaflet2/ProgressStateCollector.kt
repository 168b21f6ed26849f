/*
 * Reacts to progress updates: fetching checks alcohol consent; a catalogue reset resets the view,
 * otherwise gate visibility is reported.
 */
package leaflet2

import progress.ProgressState

internal fun LeafletPresenter.handleProgressState(progressState: ProgressState) {
    // Unpacks by component position, so the order here must match ProgressState's components.
    val (isFetching, pagesLoaded, catalogueIdReset) = progressState
    if (isFetching) {
        checkAlcoholConsent()
    }
    if (catalogueIdReset) {
        resetLeafletView()
    } else {
        notifyAlcoholGateShown(isFetching, pagesLoaded)
    }
}
