/*
 * Builds the badge as an anonymous Drawable drawn in code: a filled circle in the accent colour
 * with the count centred in the background colour. Its intrinsic size is 32 dp in pixels, and the
 * text is half that size.
 */
package icons

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import theme.ThemeDefinition

/** The icon of the saved leaflet pages of a list: a round badge with their number, in the theme's accent colour. */
object LeafletCountDrawableProvider {
    fun getMenuIcon(context: Context, count: Int, theme: ThemeDefinition): Drawable {
        // E.g. at density 2.0 the badge is 64 px wide and the text 32 px tall.
        val size = (32 * context.resources.displayMetrics.density).toInt()
        return object : Drawable() {
            private val circle = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = theme.accentColor }
            private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = theme.appTheme.backgroundColor()
                textSize = size / 2f
                textAlign = Paint.Align.CENTER
            }

            override fun draw(canvas: Canvas) {
                val r = bounds.width() / 2f
                canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), r, circle)
                // Moving the baseline down by half of ascent plus descent centres the glyphs
                // vertically in the circle.
                canvas.drawText(count.toString(), bounds.exactCenterX(), bounds.exactCenterY() - (text.descent() + text.ascent()) / 2, text)
            }

            override fun getIntrinsicWidth() = size
            override fun getIntrinsicHeight() = size
            // Alpha reaches both paints, while a colour filter tints only the circle.
            override fun setAlpha(alpha: Int) { circle.alpha = alpha; text.alpha = alpha }
            override fun setColorFilter(colorFilter: ColorFilter?) { circle.colorFilter = colorFilter }
            @Deprecated("Deprecated in Java")
            override fun getOpacity() = PixelFormat.TRANSLUCENT
        }
    }
}
