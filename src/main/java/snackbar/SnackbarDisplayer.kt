package snackbar

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.brarato.brarato2.R
import com.google.android.material.snackbar.Snackbar

/**
 * Short notes at the bottom of the profile screen, each what its caller reports: the account
 * created (loading), signed out (the edit screen's sign-out) and signed in (online).
 */
class SnackbarDisplayer {
    fun showLoadingSnackbar(activity: Activity) = show(activity, R.string.snackbar_registered)

    fun showSignedInSnackbar(activity: Activity) = show(activity, R.string.snackbar_signed_out)

    fun showOnlineSnackbar(activity: Activity) = show(activity, R.string.snackbar_signed_in)

    private fun show(activity: Activity, textResId: Int) {
        Snackbar.make(ActivityCompat.requireViewById<View>(activity, android.R.id.content), textResId, Snackbar.LENGTH_SHORT).show()
    }
}
