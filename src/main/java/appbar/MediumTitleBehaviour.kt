package appbar

import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Shrinks the toolbar's title from [bigTitleSize] to [smallTitleSize] (pixels) as the app bar
 * collapses, in step with its offset.
 */
class MediumTitleBehaviour(
    private val bigTitleSize: Float,
    private val smallTitleSize: Float,
    private val toolbar: Toolbar,
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        val collapsed = if (range == 0) 0f else abs(verticalOffset).toFloat() / range
        val size = bigTitleSize + (smallTitleSize - bigTitleSize) * collapsed
        (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<TextView>()
            .forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size) }
    }
}
