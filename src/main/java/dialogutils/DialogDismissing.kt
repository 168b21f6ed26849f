package dialogutils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Dismisses the dialog shown under [tag], if there is one. */
fun dismissDialog(fragmentManager: FragmentManager, tag: String) {
    (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismiss()
}
