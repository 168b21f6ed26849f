package snackbar

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.brarato.brarato2.R
import com.google.android.material.snackbar.Snackbar

/** Tells that there is no connection: a download waits until the device is back online. */
class InternetInfoSnackbarDisplayer {
    fun show(activity: Activity) {
        Snackbar.make(ActivityCompat.requireViewById<View>(activity, android.R.id.content), R.string.shop_no_internet_download_info, Snackbar.LENGTH_LONG)
            .show()
    }
}
