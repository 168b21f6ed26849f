package feed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Reports whether the fragment tagged [tag] is shown: true when it starts, false when it stops. */
class DialogVisibilityCallbacks(
    private val tag: String,
    private val onVisibilityChanged: (Boolean) -> Unit,
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        if (f.tag == tag) onVisibilityChanged(true)
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        if (f.tag == tag) onVisibilityChanged(false)
    }
}
