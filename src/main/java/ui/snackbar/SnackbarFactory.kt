/*
 * Builds an undo snackbar for deleted items and reports its dismissal: the action runs the undo
 * callback, while DismissCallback forwards only dismissals not caused by that action or by another
 * snackbar replacing it.
 */
package ui.snackbar

import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.res.R
import com.google.android.material.snackbar.Snackbar

class SnackbarFactory {

    class DismissCallback(private val callback: () -> Unit) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        /**
         * Swipe, timeout and manual dismissals reach the callback.
         */
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            // Not notified when dismissed by the action click or replaced by another snackbar
            if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION &&
                event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE
            ) {
                callback()
            }
        }
    }

    fun createUndoSnackbar(
        parent: ViewGroup,
        onDeleteUndoClicked: () -> Unit,
        onSnackbarDismissedNotByActionClickOrOtherSnackbar: () -> Unit
    ): Snackbar {
        // Duration 0 equals Snackbar.LENGTH_LONG; the snackbar is returned unshown, so the caller
        // must call show().
        return Snackbar.make(parent, R.string.item_deleted, 0).apply {
            setAction(R.string.undo) { onDeleteUndoClicked() }
            addCallback(DismissCallback(onSnackbarDismissedNotByActionClickOrOtherSnackbar))
        }
    }
}
