package extensions

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable

/** Whether the system's night mode is on for this context. */
fun Context.isDarkTheme(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** Rounds the top corners by the given radii (px); the bottom corners stay square. */
fun GradientDrawable.setRoundedCorners(topLeft: Float, topRight: Float) {
    cornerRadii = floatArrayOf(topLeft, topLeft, topRight, topRight, 0f, 0f, 0f, 0f)
}
