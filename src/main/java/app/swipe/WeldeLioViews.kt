package app.swipe

import android.view.View
import com.chauthai.swipereveallayout.SwipeRevealLayout

/** The views of a swipeable row: its swipe-reveal root, the actions behind it and the front it slides. */
interface WeldeLioViews<V : View> {
    val rootView: SwipeRevealLayout
    val swipeView: V
    val frontView: V
}
