package contextutils

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/** The colour a theme attribute holds in this context's theme (0 when the theme doesn't set it). */
fun Context.getColorFromAttr(attr: Int): Int {
    val value = TypedValue()
    if (!theme.resolveAttribute(attr, value, true)) return 0
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
