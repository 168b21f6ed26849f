package app.livedata

import android.util.Log

/** Notes in the log which class met a stored value it could not read. */
object LiveDataErrorReporter {
    fun report(source: Any) {
        Log.w("LiveDataErrorReporter", "Unreadable stored value in ${source.javaClass.simpleName}")
    }
}
