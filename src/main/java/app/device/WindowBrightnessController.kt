/*
 * Forces a window to full brightness through its layout parameters.
 */
package app.device

import android.view.Window

class WindowBrightnessController {

    fun setMaxBrightness(window: Window) {
        val attributes = window.attributes
        attributes.screenBrightness = 1f
        // The window applies the change only when the attributes are assigned back.
        window.attributes = attributes
    }
}
