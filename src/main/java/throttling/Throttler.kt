package throttling

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] on the main thread at most once per [DELAY_MILLIS]: calls to [throttle] within that
 * time coalesce into one run. Nothing runs before [start] or after [cancel].
 */
class Throttler(private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { action() }
    private var started = false

    fun start() {
        started = true
    }

    fun throttle() {
        if (!started) return
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, DELAY_MILLIS)
    }

    fun cancel() {
        started = false
        handler.removeCallbacks(runnable)
    }

    private companion object {
        const val DELAY_MILLIS = 500L
    }
}
