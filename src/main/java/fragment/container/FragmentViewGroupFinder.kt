/*
 * Finds a container ViewGroup by searching a fragment manager's current fragments, either an
 * activity's top-level ones or a fragment's children. Both entry points hand their list to one
 * search, and the first visible fragment that implements either provider interface wins.
 */
package fragment.container

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

object FragmentViewGroupFinder {
    fun findViewGroupInActivity(activity: AppCompatActivity): ViewGroup? {
        return findViewGroup(activity.supportFragmentManager.fragments)
    }

    fun findViewGroupInFragment(fragment: Fragment): ViewGroup? {
        return findViewGroup(fragment.childFragmentManager.fragments)
    }

    // Returns the container of the first visible fragment that provides one.
    private fun findViewGroup(fragments: List<Fragment>): ViewGroup? {
        for (fragment in fragments) {
            // Fragments that are not visible are skipped, even if they implement a provider.
            if (fragment.isVisible) {
                val group = when (fragment) {
                    is ActivityContainerProvider -> fragment.getViewGroup()
                    is FragmentContainerProvider -> fragment.getViewGroup()
                    else -> null
                }
                // The group is null only for fragments that implement neither interface, so the
                // loop moves on to the next fragment.
                if (group != null) {
                    return group
                }
            }
        }
        // Reached for an empty list or when no visible fragment provides a container.
        return null
    }
}
