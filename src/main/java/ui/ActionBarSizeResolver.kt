package ui

import android.content.Context
import android.util.TypedValue

object ActionBarSizeResolver {
    /** The theme's action bar height in pixels; 0 when the theme names none. */
    fun getActionBarSize(context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, context.resources.displayMetrics)
    }
}
