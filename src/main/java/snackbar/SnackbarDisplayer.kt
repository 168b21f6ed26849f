package snackbar

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.brarato.brarato2.R
import com.google.android.material.snackbar.Snackbar

/** Short notes at the bottom of a screen: loading, signed in, back online. */
class SnackbarDisplayer {
    fun showLoadingSnackbar(activity: Activity) = show(activity, R.string.snackbar_loading)

    fun showSignedInSnackbar(activity: Activity) = show(activity, R.string.snackbar_signed_in)

    fun showOnlineSnackbar(activity: Activity) = show(activity, R.string.snackbar_online)

    private fun show(activity: Activity, textResId: Int) {
        Snackbar.make(ActivityCompat.requireViewById<View>(activity, android.R.id.content), textResId, Snackbar.LENGTH_SHORT).show()
    }
}
