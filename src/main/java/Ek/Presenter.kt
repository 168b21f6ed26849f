package Ek

import com.brarato.brarato2.views.pins.PinInfo
import leaflet.page.PinsView

/** The presenter of a saved leaflet page shown from its file (LeafletPageFromFileFragment). */
interface Presenter {
    fun attachView(view: PinsView)
    fun detachView()
    fun onStart()
    fun onStop()
    fun onPause()
    fun onResume()
    fun onStateChanged(offset: Float, isChecked: Boolean)
    fun reapplyCheckedState()
    fun refreshPage()
    fun onPinClicked(pin: PinInfo)
    fun reloadCartProducts()
    fun onLeafletPageChanged(changedLeafletId: Long, changedPage: Long)
}
