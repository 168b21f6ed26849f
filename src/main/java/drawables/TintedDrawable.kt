package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** The drawable [drawableRes], mutated so its other users keep their colour, tinted with [color]. */
fun Context.tintedDrawable(drawableRes: Int, color: Int): Drawable? =
    AppCompatResources.getDrawable(this, drawableRes)?.mutate()?.apply { setTint(color) }
