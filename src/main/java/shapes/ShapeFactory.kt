package shapes

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

/** Shapes of the app's drawables in a given colour. */
object ShapeFactory {
    /** The drawable [shape] tinted with [color] at [alpha] (0-255). */
    fun create(context: Context, @DrawableRes shape: Int, color: Int, alpha: Int): Drawable {
        val drawable = DrawableCompat.wrap(requireNotNull(ContextCompat.getDrawable(context, shape)).mutate())
        DrawableCompat.setTint(drawable, ColorUtils.setAlphaComponent(color, alpha))
        return drawable
    }
}
