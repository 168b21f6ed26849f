/*
 * Gets the user position by adding a UI-less LocationHeadlessFragment and waiting for its fragment
 * result. When the result arrives, the fragment is removed and the coordinates, possibly null, go
 * to the callback.
 */
package app.location4

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.fragments.FragmentRemover
import com.brarato.api.model.leaflet.LatLng
import com.brarato.brarato2.activities.location.ui.fetch.LocationHeadlessFragment

class LocationHeadlessFetcher {

    fun fetchLocation(
        fragmentManager: FragmentManager,
        lifecycleOwner: LifecycleOwner,
        onLocationFetched: (LatLng?) -> Unit
    ) {
        // The listener is registered before the fragment is added, and it is scoped to the given
        // lifecycle owner.
        fragmentManager.setFragmentResultListener("LocationHeadlessFragment_RequestKey", lifecycleOwner) { _, result ->
            removeHeadlessFragment(fragmentManager)
            onLocationFetched(result.getParcelable("LocationHeadlessFragment_ResultKey"))
        }
        // Any leftover fragment with the same tag is removed first, so only one headless fragment
        // is present at a time.
        removeHeadlessFragment(fragmentManager)
        addHeadlessFragment(fragmentManager)
    }

    private fun addHeadlessFragment(fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction()
            .add(LocationHeadlessFragment.newInstance(), FRAGMENT_TAG)
            .commit()
    }

    private fun removeHeadlessFragment(fragmentManager: FragmentManager) =
        FragmentRemover.removeByTag(fragmentManager, FRAGMENT_TAG)

    companion object {
        private const val FRAGMENT_TAG = "LocationHeadlessFragmentTag"
    }
}
