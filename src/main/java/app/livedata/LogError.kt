package app.livedata

import android.util.Log

/** Notes in the log which class met an error it handled itself. */
fun logError(source: Any) {
    Log.e(source.javaClass.simpleName, "Error handled in ${source.javaClass.simpleName}")
}
