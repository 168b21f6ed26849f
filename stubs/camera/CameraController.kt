// A stand-in for the app's camera controller (CameraX over the device's camera, with ML Kit's object detection
// framing the receipt): there is no camera here, so a photo is never taken and each capture fails; a receipt comes
// from a picked file instead.
package camera

import Wo.CompressedPhoto
import android.content.Context
import app.logging.NonFatalLogger

class CameraController(private val context: Context, private val nonFatalLogger: NonFatalLogger) {

    /** Takes a receipt photo: with no camera, [onError] is told so at once. */
    fun takePhoto(onPhoto: (CompressedPhoto) -> Unit, onError: (Throwable) -> Unit) {
        onError(IllegalStateException("No camera on this device"))
    }
}
