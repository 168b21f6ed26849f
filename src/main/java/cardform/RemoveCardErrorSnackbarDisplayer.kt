package cardform

import android.app.Activity
import android.view.View
import app.R
import com.google.android.material.snackbar.Snackbar

/** Tells that the card could not be removed, with a retry. */
class RemoveCardErrorSnackbarDisplayer {
    fun show(activity: Activity, onRetry: () -> Unit) {
        Snackbar.make(activity.requireViewById<View>(android.R.id.content), R.string.loyalty_cards_remove_card_error_text, Snackbar.LENGTH_LONG)
            .setAction(R.string.loyalty_cards_retry_button_text) { onRetry() }
            .show()
    }
}
