package gesture

import android.gesture.GestureOverlayView
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * Turns a horizontal gesture on the overlay into a page change: a stroke longer than [sensitivity]
 * times the overlay's width moves the pager one page (leftwards to the next page).
 */
class PagerGestureListener(
    private val pager: ViewPager2,
    private val sensitivity: Float,
) : GestureOverlayView.OnGestureListener {
    private var startX = 0f

    override fun onGestureStarted(overlay: GestureOverlayView, event: MotionEvent) {
        startX = event.x
    }

    override fun onGesture(overlay: GestureOverlayView, event: MotionEvent) = Unit

    override fun onGestureEnded(overlay: GestureOverlayView, event: MotionEvent) {
        val dx = event.x - startX
        if (abs(dx) < overlay.width * sensitivity) return
        pager.currentItem = pager.currentItem + if (dx < 0) 1 else -1
    }

    override fun onGestureCancelled(overlay: GestureOverlayView, event: MotionEvent) = Unit
}
