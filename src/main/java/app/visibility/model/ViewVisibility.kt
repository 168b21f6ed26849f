package app.visibility.model

import android.view.View

object ViewVisibility {
    /** A view a [app.visibility.VisibilityController] switches, and the root its change is animated in. */
    data class ViewVisibilityEntry(val viewContainer: View, val view: View)
}
