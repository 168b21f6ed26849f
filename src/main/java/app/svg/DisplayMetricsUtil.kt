/*
 * Reads the display density scale factor from the context's resources.
 */
package app.svg

import android.content.Context

object DisplayMetricsUtil {
    fun getDisplayDensity(context: Context): Float = context.resources.displayMetrics.density
}
