package layouts

import app.res.R

object SnackbarLayouts {
    /** A message with an action button, hidden until an action is set. */
    val contentLayout: Int get() = R.layout.snackbar_content
}
