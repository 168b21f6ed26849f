/*
 * Contract for an activity that exposes the ViewGroup to use as a container.
 */
package fragment.container

import android.view.ViewGroup

interface ActivityContainerProvider {
    fun getViewGroup(): ViewGroup
}
