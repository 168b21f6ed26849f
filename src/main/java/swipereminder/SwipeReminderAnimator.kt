package swipereminder

import androidx.recyclerview.widget.RecyclerView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import kotlinx.coroutines.delay

/**
 * Reminds that a leaflet row can be swiped: opens and closes [animatedLayout] a few times. Cancelling
 * the calling coroutine stops it and closes the row.
 */
class SwipeReminderAnimator {

    var animatedLayout: SwipeRevealLayout? = null
        private set

    suspend fun animate(layout: SwipeRevealLayout, viewHolder: RecyclerView.ViewHolder) {
        animatedLayout = layout
        try {
            repeat(REPEATS) {
                if (viewHolder.itemView !== layout) return
                layout.open(true)
                delay(STEP_MILLIS)
                layout.close(true)
                delay(STEP_MILLIS)
            }
        } finally {
            layout.close(true)
            animatedLayout = null
        }
    }

    private companion object {
        const val REPEATS = 2
        const val STEP_MILLIS = 600L
    }
}
