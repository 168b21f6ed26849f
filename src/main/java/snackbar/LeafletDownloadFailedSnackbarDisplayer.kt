/*
 * Shows a long snackbar over the activity's content view saying that the named brand's leaflets
 * failed to download.
 */
package snackbar

import android.app.Activity
import android.view.View
import androidx.core.app.ActivityCompat
import com.brarato.brarato2.R
import com.google.android.material.snackbar.Snackbar

/** Tells that [brandId]'s leaflets (named [brandName]) failed to download. */
class LeafletDownloadFailedSnackbarDisplayer {
    fun show(activity: Activity, brandName: String, brandId: Int) {
        // The brand name fills the format argument of the failure text.
        val text = activity.getString(R.string.shop_leaflet_download_failed, brandName)
        Snackbar.make(ActivityCompat.requireViewById<View>(activity, android.R.id.content), text, Snackbar.LENGTH_LONG).show()
    }
}
