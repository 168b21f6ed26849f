package timing

import android.os.Handler
import android.os.Looper

/** Runs [action] on the main thread [delayMillis] after start, unless cancelled or reset before. */
class DelayedAction(private val delayMillis: Long = 1000L, private val action: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var isPending = false
    private val runnable = Runnable { isPending = false; action() }

    /** Does nothing while a run is already pending. */
    fun start() {
        if (isPending) return
        isPending = true
        handler.postDelayed(runnable, delayMillis)
    }

    fun cancel() {
        handler.removeCallbacks(runnable)
        isPending = false
    }

    fun reset() = cancel()
}
