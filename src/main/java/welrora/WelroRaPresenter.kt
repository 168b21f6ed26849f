package welrora

import app.profile.LastSeenLeaflet
import mvp.Presenter

interface WelroRaPresenter : Presenter<WelroRaView> {
    fun onLeafletSelected(leaflet: LastSeenLeaflet)
    /**
     * In WelroRaPresenterImpl, each call starts a fresh load.
     */
    fun onResume()
}
