package fragments

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Dismisses the dialog shown under [tag], if any, so a new one can take its place. */
fun FragmentManager.cleanDialog(tag: String) {
    (findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
}

/** Removes the fragment added under [tag], if any. */
fun FragmentManager.removeFragmentByTag(tag: String) {
    findFragmentByTag(tag)?.let { beginTransaction().remove(it).commit() }
}
