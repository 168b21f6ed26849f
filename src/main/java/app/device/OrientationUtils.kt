/*
 * Reports whether the current resource configuration is in portrait orientation.
 */
package app.device

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.content.res.Resources

object OrientationUtils {
    @JvmStatic
    fun isPortrait(
        resources: Resources
    ): Boolean {
        val config = resources.configuration
        // Landscape and undefined orientations both give false.
        return config.orientation == ORIENTATION_PORTRAIT
    }
}
