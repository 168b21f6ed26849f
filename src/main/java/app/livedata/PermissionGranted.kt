package app.livedata

import android.content.Context
import app.device.SinglePermissionChecker

/** Whether the named permission is granted to the app now. */
fun Context.isPermissionGranted(permission: String): Boolean =
    SinglePermissionChecker(this).isPermissionGranted(permission)
