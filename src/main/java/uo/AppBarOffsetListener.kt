package uo

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Fades [view] out while the app bar scrolls away: fully shown up to [fadeStart] pixels of
 * offset, gone from [fadeEnd] on.
 */
class AppBarOffsetListener(
    private val fadeStart: Float,
    private val fadeEnd: Float,
    private val view: View,
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val scrolled = abs(verticalOffset).toFloat()
        view.alpha = 1f - ((scrolled - fadeStart) / (fadeEnd - fadeStart)).coerceIn(0f, 1f)
    }
}
