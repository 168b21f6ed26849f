package app.visibility

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import app.visibility.model.ViewVisibility.ViewVisibilityEntry

/** Shows one of its views at a time: the one shown is visible, every other one gone. */
class VisibilityController {
    private var entries: List<ViewVisibilityEntry> = emptyList()

    fun setViews(entries: List<ViewVisibilityEntry>) {
        this.entries = entries
    }

    fun addAll(entries: List<ViewVisibilityEntry>) {
        this.entries = this.entries + entries
    }

    /** With [animate], the switch fades in the shown view's root. */
    fun show(view: View, animate: Boolean) {
        val shown = entries.firstOrNull { it.viewContainer === view } ?: return
        if (animate) (shown.view as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
        for (entry in entries) {
            entry.viewContainer.visibility = if (entry === shown) View.VISIBLE else View.GONE
        }
    }
}
