package app.fragments

import androidx.fragment.app.FragmentManager

object FragmentRemover {

    /**
     * Removes the fragment added under the tag, if there is one.
     */
    fun removeByTag(fragmentManager: FragmentManager, tag: String) {
        fragmentManager.findFragmentByTag(tag)?.let {
            fragmentManager.beginTransaction().remove(it).commit()
        }
    }
}
