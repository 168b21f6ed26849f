/*
 * Checks that the headless location fetcher reports null before the fine-location permission is
 * granted, and the provider's last known position as a LatLng after it. Each fetch goes through
 * one helper that starts the fetch, drains the main looper and returns every value the callback
 * delivered.
 */
package app.location4

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import com.brarato.api.model.leaflet.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The headless fragment hands back the device's last known location, or null without permission. */
@RunWith(RobolectricTestRunner::class)
class LocationHeadlessFetcherTest {

    /**
     * Returns a list rather than one value, so each assertion checks both the result and that the
     * callback ran exactly once.
     */
    private fun fetch(activity: FragmentActivity): List<LatLng?> {
        val results = mutableListOf<LatLng?>()
        LocationHeadlessFetcher().fetchLocation(activity.supportFragmentManager, activity) { results.add(it) }
        // The fragment's work is posted to the main looper, so it has to be drained before the
        // collected results are read.
        ShadowLooper.idleMainLooper()
        return results
    }

    @Test
    fun fetchesTheLastKnownLocation() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The GPS provider is enabled and given a last known location before any fetch, so only
        // the permission differs between the two calls.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.2; longitude = 21.0; time = 1 })

        // No permission granted yet: a single null arrives even though a last known location is
        // set.
        assertEquals(listOf(null), fetch(activity))

        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Once fine location is granted, the same set-up yields the stored coordinates.
        assertEquals(listOf(LatLng(52.2, 21.0)), fetch(activity))
    }
}
