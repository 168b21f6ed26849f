package logging

import android.util.Log

/** The bundled proximity SDK's logger: its messages go to the Android log under the SDK's tag. */
class SdkLogger private constructor() {

    fun log(message: String) {
        Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "PriravoSdk"

        val instance = SdkLogger()
    }
}
