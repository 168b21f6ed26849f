package theme

import app.res.R

/**
 * The titles of the app's generic dialogs.
 */
object DialogTheme {
    val confirmationDialog = R.string.confirm_action_dialog_title
}
