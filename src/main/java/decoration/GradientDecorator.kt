package decoration

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Paints the rows as one gradient running down the list: the row at a position goes from the colour of
 * that position to the next one's (colours taken in turn), so each row starts where the row above ended.
 */
class GradientDecorator(private val colors: IntArray) : ItemDecorator {

    constructor(startColor: Int, endColor: Int) : this(intArrayOf(startColor, endColor))

    override fun decorate(view: View, position: Int) {
        val top = colors[position % colors.size]
        val bottom = colors[(position + 1) % colors.size]
        view.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(top, bottom))
    }
}
