package app.permissions

import android.Manifest
import android.content.Context
import android.os.Build
import app.device.SinglePermissionChecker

/** Reads the location permissions the system currently grants the app. */
class PermissionChecker(private val context: Context) {

    // Before Android 10 a foreground grant covers the background too.
    fun getLocationPermissionLevel(): LocationPermissionLevel = when {
        !isGranted(Manifest.permission.ACCESS_FINE_LOCATION) && !isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) ->
            LocationPermissionLevel.NONE
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION) ->
            LocationPermissionLevel.FOREGROUND_AND_BACKGROUND
        else -> LocationPermissionLevel.FOREGROUND
    }

    private fun isGranted(permission: String) = SinglePermissionChecker(context).isPermissionGranted(permission)
}
