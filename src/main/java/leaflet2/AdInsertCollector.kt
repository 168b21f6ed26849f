/*
 * Handles newly fetched ad inserts: an open leaflet stores non-empty inserts and shows the closed
 * state; otherwise the whole result goes to normal fetch handling.
 */
package leaflet2

import leaflet.LeafletWithAdInserts

internal fun LeafletPresenter.emitAdInserts(leafletWithAdInserts: LeafletWithAdInserts) {
    if (isLeafletShown()) {
        // An open leaflet ignores null or empty inserts.
        if (!leafletWithAdInserts.adInserts.isNullOrEmpty()) {
            setPendingLeafletData(leafletWithAdInserts)
            view?.showLeafletClosed()
        }
    } else {
        onLeafletFetched(leafletWithAdInserts)
    }
}
