/*
 * Checks whether one runtime permission is granted for the held context, using ContextCompat.
 */
package app.device

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class SinglePermissionChecker(
    private val context: Context
) {
    fun isPermissionGranted(permission: String): Boolean {
        // Only PERMISSION_GRANTED counts as granted, so a denied result returns false.
        return (ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED)
    }
}
