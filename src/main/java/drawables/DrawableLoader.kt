package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import theme.ThemeDefinition

/** Loads icons tinted in the skin's icon colour: from a drawable resource, or from a theme attribute naming one. */
object DrawableLoader {
    fun iconDrawable(context: Context, resId: Int, theme: ThemeDefinition): Drawable =
        tinted(requireNotNull(AppCompatResources.getDrawable(context, resId)), theme)

    fun attrDrawable(context: Context, attrResId: Int, theme: ThemeDefinition): Drawable {
        val attributes = context.obtainStyledAttributes(intArrayOf(attrResId))
        val resId = attributes.getResourceId(0, 0)
        attributes.recycle()
        return iconDrawable(context, resId, theme)
    }

    private fun tinted(drawable: Drawable, theme: ThemeDefinition): Drawable =
        drawable.mutate().apply { setTint(theme.iconTintColor()) }
}
