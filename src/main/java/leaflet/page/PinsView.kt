package leaflet.page

import com.brarato.brarato2.views.pins.PinInfo

/** A saved leaflet page shown from its file, with the pins of what its shopping list holds from it. */
interface PinsView {
    fun showText(fileUrl: String)
    fun showProgress()
    fun hideProgress()
    fun clearPins()
    fun showPins(pins: List<PinInfo>)
    fun showPin(pin: PinInfo)
    fun selectPin(pin: PinInfo)
    fun showMessage(messageId: Int)
    fun showBounds(top: Long, left: Long)
    fun setLoading(loading: Boolean)
    fun applyBottomPadding(paddingResource: Int)
}
