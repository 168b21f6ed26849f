/*
 * Lists the location permissions to request, adding background location only on one Android
 * version.
 */
package app.device

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.os.Build
import android.os.Build.VERSION.SDK_INT

object LocationPermissions {

    fun getRequiredPermissions(): List<String> {
        // The check is equality with Q, not "at least Q", so only API 29 gets three permissions
        // and every other level, older or newer, gets two.
        return if (SDK_INT == Build.VERSION_CODES.Q) {
            listOf(
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION,
                ACCESS_BACKGROUND_LOCATION
            )
        } else {
            listOf(
                ACCESS_COARSE_LOCATION,
                ACCESS_FINE_LOCATION
            )
        }
    }
}
