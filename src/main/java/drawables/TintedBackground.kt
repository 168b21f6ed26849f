package drawables

import android.graphics.drawable.Drawable
import android.view.View

/** Sets [drawable], tinted with [color], as the background; the drawable is mutated so its other users keep their colour. */
fun View.setTintedBackground(drawable: Drawable?, color: Int) {
    background = drawable?.mutate()?.apply { setTint(color) }
}
