/*
 * Resolves the ViewGroup to use for an activity or fragment, preferring a container exposed
 * through either provider interface. If none is exposed, it falls back to the activity's content
 * view.
 */
package fragment.container

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class ViewGroupResolver {
    private fun findProvidedGroup(target: Any): ViewGroup? {
        return when (target) {
            is ActivityContainerProvider -> target.getViewGroup()
            is FragmentContainerProvider -> target.getViewGroup()
            else -> null
        }
    }

    // Falls back to the activity's content view when no container is provided.
    fun findActivityGroup(activity: Activity): ViewGroup {
        // `!!` throws NullPointerException if the activity has no view with android.R.id.content.
        return findProvidedGroup(activity)
            ?: activity.findViewById<ViewGroup>(android.R.id.content)!!
    }

    /**
     * If the fragment is null or implements neither interface, resolution falls back to the
     * activity's rule; for example, a plain fragment inside an ActivityContainerProvider activity
     * yields the activity's group.
     */
    fun findGroupForFragment(activity: Activity, fragment: Fragment?): ViewGroup {
        if (fragment != null) {
            findProvidedGroup(fragment)?.let { return it }
        }
        return findActivityGroup(activity)
    }
}
