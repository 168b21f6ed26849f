package weldelio

import android.view.ViewGroup
import app.network.status.NetworkConnectionProvider
import com.brarato.brarato2.R
import com.google.android.material.snackbar.Snackbar

/** The snackbar telling how many phrases are observed after one was added; one at a time. */
class WeldeLioSnackBarDisplayer {
    private var snackbar: Snackbar? = null

    fun show(viewGroup: ViewGroup, count: Int) {
        snackbar?.dismiss()
        val text = viewGroup.resources.getQuantityString(R.plurals.weldelio_added_snackbar, count, count)
        snackbar = Snackbar.make(viewGroup, text, Snackbar.LENGTH_LONG).also { it.show() }
    }

    /** Observing a phrase failed: the snackbar tells whether it was the missing connection. */
    fun displayAppropriateSnackBarType(viewGroup: ViewGroup) {
        snackbar?.dismiss()
        val text = if (NetworkConnectionProvider(viewGroup.context).isConnected()) {
            R.string.weldelio_observe_failed
        } else {
            R.string.weldelio_observe_failed_no_connection
        }
        snackbar = Snackbar.make(viewGroup, text, Snackbar.LENGTH_LONG).also { it.show() }
    }

    fun dismiss(viewGroup: ViewGroup) {
        snackbar?.dismiss()
        snackbar = null
    }
}
