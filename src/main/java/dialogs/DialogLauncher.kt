package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows a dialog fragment on a fragment manager under a tag. */
object DialogLauncher {
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        dialog.show(fragmentManager, tag)
    }
}
