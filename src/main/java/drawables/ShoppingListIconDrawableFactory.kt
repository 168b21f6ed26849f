package drawables

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import theme.ThemeDefinition

/**
 * A shopping list's icon. The art for the list icon types is not in the tree: every type is drawn
 * as a plain circle in the theme's accent colour.
 */
object ShoppingListIconDrawableFactory {
    @Suppress("UNUSED_PARAMETER")
    fun create(context: Context, iconType: Int, theme: ThemeDefinition): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(theme.accentColor)
        }
}
