package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows dialog fragments under a tag. */
object DialogLauncher {
    fun show(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        dialog.show(fragmentManager, tag)
    }
}
