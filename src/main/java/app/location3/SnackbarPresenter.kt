/*
 * Shows a long snackbar with a fixed string resource in the view group that ViewGroupResolver
 * finds for the given activity, keeping no state between calls.
 */
package app.location3

import android.app.Activity
import app.res.ResourceIds13
import com.google.android.material.snackbar.Snackbar
import fragment.container.ViewGroupResolver

internal class SnackbarPresenter(private val containerProvider: ViewGroupResolver) {
    fun showSnackbar(activity: Activity) {
        val container = containerProvider.findActivityGroup(activity)
        Snackbar.make(
            container,
            activity.getString(ResourceIds13.snackbarMessage),
            Snackbar.LENGTH_LONG,
        ).show()
    }
}
