/*
 * Screen callbacks for opening a leaflet, listing leaflets or showing the empty state.
 */
package welrora

import app.profile.LastSeenLeaflet

interface WelroRaView {
    fun openLeaflet(leafletId: Long, shopId: Long, itemIndex: Int)
    fun showLeaflets(leaflets: List<LastSeenLeaflet>)
    fun showEmptyState()
}
