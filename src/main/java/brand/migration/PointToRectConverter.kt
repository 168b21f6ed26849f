/*
 * Turns a point into a rectangle centred on it, 0.24 wide and 0.2 tall.
 */
package brand.migration

import android.graphics.PointF
import android.graphics.RectF
import converter.Converter

class PointToRectConverter : Converter<PointF, RectF> {
    /**
     * For the point (0.5, 0.5) this gives left 0.38, top 0.4, right 0.62, bottom 0.6.
     */
    override fun convert(point: PointF) =
        RectF(
            point.x - RECT_HALF_WIDTH,
            point.y - RECT_HALF_HEIGHT,
            point.x + RECT_HALF_WIDTH,
            point.y + RECT_HALF_HEIGHT
        )

    companion object {

        private const val RECT_HALF_WIDTH = 0.12f
        private const val RECT_HALF_HEIGHT = 0.1f
    }
}
