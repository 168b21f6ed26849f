package clicks

import android.os.SystemClock
import android.view.View

/** Minimum time between two clicks that are both handled. */
private const val SAFE_CLICK_INTERVAL_MS = 500L

/** Handles a click, but not another one that follows within [SAFE_CLICK_INTERVAL_MS] (a double tap acts once). */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime == 0L || now - lastClickTime >= SAFE_CLICK_INTERVAL_MS) {
            lastClickTime = now
            onClick(view)
        }
    }
}
