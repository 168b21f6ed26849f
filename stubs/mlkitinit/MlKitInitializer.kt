// A stand-in for the app's ML Kit initializer (it registers ML Kit's components with the application before the
// camera's object detection and the text recognizer run): the stand-in recognizer in stubs/ needs no set-up.
package mlkitinit

import android.content.Context

class MlKitInitializer(private val context: Context) {
    fun initialize() = Unit
}
