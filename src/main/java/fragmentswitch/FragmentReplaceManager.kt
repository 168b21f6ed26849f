package fragmentswitch

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Swaps the fragment shown in one container of a screen. */
class FragmentReplaceManager(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
) {
    fun replace(fragment: Fragment) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    /** Builds and shows a fragment only when the container does not already show one of [type]. */
    fun <T : Fragment> replaceIfAbsent(type: Class<T>, factory: () -> T) {
        if (!type.isInstance(fragmentManager.findFragmentById(containerId))) {
            replace(factory())
        }
    }
}
