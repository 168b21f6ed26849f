package ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog unless the manager has already saved its state (showing then would throw). */
fun DialogFragment.showSafely(manager: FragmentManager, tag: String) {
    if (!manager.isStateSaved) show(manager, tag)
}
