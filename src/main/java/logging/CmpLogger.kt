package logging

import android.util.Log

/**
 * The consent layer's log.
 */
object CmpLogger {
    fun log(message: String) {
        Log.d("CmpLogger", message)
    }
}
