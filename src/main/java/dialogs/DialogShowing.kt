package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows [dialog] under [tag]; throws IllegalStateException when the manager has saved its state. */
fun showDialog(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
    dialog.show(fragmentManager, tag)
}
