package ui.snackbar

import com.google.android.material.snackbar.BaseTransientBottomBar
import app.res.R
import snackbar.AppSnackbar
import snackbar.SnackbarCreator

class SnackbarFactory {

    /**
     * Adapts a plain lambda into a snackbar callback for the undo snackbar.
     */
    class DismissCallback(private val callback: () -> Unit) : BaseTransientBottomBar.BaseCallback<AppSnackbar>() {
        override fun onDismissed(transientBottomBar: AppSnackbar?, event: Int) {
            super.onDismissed(transientBottomBar, event)
            // Not notified when dismissed by the action click or replaced by another snackbar
            if (event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION &&
                event != BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE
            ) {
                callback()
            }
        }
    }

    /**
     * Undo clicks go only to onDeleteUndoClicked. Dismissals other than the action click or a
     * replacing snackbar, such as a timeout or swipe, go to the second callback.
     */
    fun createUndoSnackbar(
        parent: ViewGroup,
        onDeleteUndoClicked: () -> Unit,
        onSnackbarDismissedNotByActionClickOrOtherSnackbar: () -> Unit
    ): AppSnackbar {
        return SnackbarCreator.make(parent, R.string.item_deleted, 0).setContext(parent.context).apply {
            setAction(R.string.undo) { onDeleteUndoClicked() }
            addCallback(DismissCallback(onSnackbarDismissedNotByActionClickOrOtherSnackbar))
        }
    }
}
