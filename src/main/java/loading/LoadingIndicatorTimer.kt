package loading

import android.os.Handler
import android.os.Looper

/** Runs onShow on the main thread once a load has lasted DELAY_MILLIS; cancel stops it. */
class LoadingIndicatorTimer(private val onShow: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private val show = Runnable { onShow() }

    fun start() {
        handler.removeCallbacks(show)
        handler.postDelayed(show, DELAY_MILLIS)
    }

    fun restart() = start()

    fun cancel() = handler.removeCallbacks(show)

    private companion object {
        const val DELAY_MILLIS = 500L
    }
}
