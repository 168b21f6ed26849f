/*
 * Contract for a fragment that exposes the ViewGroup to use as a container.
 */
package fragment.container

import android.view.ViewGroup

interface FragmentContainerProvider {
    fun getViewGroup(): ViewGroup
}
