package leafletlist

import android.view.View

/** Calls [onDisplayed] once for each list position whose row has been shown. */
class DisplayedLeafletTracker(private val onDisplayed: (Int) -> Unit) {
    private val reported = HashSet<Int>()

    fun onLeafletVisible(itemView: View, position: Int) {
        if (itemView.isShown && reported.add(position)) onDisplayed(position)
    }
}
