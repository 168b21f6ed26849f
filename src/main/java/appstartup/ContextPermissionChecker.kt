/*
 * Answers permission queries by checking the named permission against the wrapped Context.
 */
package appstartup

import android.content.Context
import app.livedata.isPermissionGranted

internal class ContextPermissionChecker(private val context: Context) : PermissionChecker {
    override fun hasPermission(name: String) = context.isPermissionGranted(name)
}
