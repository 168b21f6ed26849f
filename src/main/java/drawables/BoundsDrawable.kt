package drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Draws [drawable] at the bounds it was given, whatever bounds the view sets on this wrapper: a
 * toolbar background as tall as the toolbar and the inset above it.
 */
class BoundsDrawable(private val drawable: Drawable) : Drawable() {
    override fun draw(canvas: Canvas) = drawable.draw(canvas)

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
