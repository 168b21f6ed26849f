package appbar

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/** The share of the way from [from] to [to] pixels of collapse the app bar has scrolled, 0..1. */
private fun progress(verticalOffset: Int, from: Float, to: Float): Float =
    ((abs(verticalOffset) - from) / (to - from)).coerceIn(0f, 1f)

/** The offer's header card fades out while the app bar collapses from [start] to [end] pixels. */
class HeaderCardTransition(
    private val start: Float,
    private val end: Float,
    private val headerCard: View,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        headerCard.alpha = 1f - progress(verticalOffset, start, end)
    }
}

/**
 * The toolbar's title fades in as the header card goes; it is given the card's two offsets in reverse
 * order ([start] is where the card is gone), so it shows fully once the bar has collapsed past [start].
 */
class ToolbarTitleTransition(
    private val start: Float,
    private val end: Float,
    private val title: View,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        title.alpha = progress(verticalOffset, end, start)
    }
}
