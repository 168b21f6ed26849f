package app.visibility

import android.view.View
import app.visibility.model.ViewVisibility.ViewVisibilityEntry

/** Registers [views] with the controller, each switched with a change animated in [root]. */
fun VisibilityController.setup(root: View, views: List<View>) {
    setViews(views.map { ViewVisibilityEntry(it, root) })
}
