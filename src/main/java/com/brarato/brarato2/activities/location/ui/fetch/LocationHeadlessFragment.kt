package com.brarato.brarato2.activities.location.ui.fetch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.brarato.api.model.leaflet.LatLng

/**
 * A fragment without a view that reads the device's location once and hands it back as the
 * fragment result under REQUEST_KEY (null when there is no location permission or no known
 * location).
 */
class LocationHeadlessFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to fetchLocation(requireContext())))
    }

    /**
     * The newest of the last fixes the enabled providers hold.
     */
    private fun fetchLocation(context: Context): LatLng? {
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return null
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            locationManager.getProviders(true)
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .maxByOrNull(Location::getTime)
                ?.let { LatLng(it.latitude, it.longitude) }
        } catch (e: SecurityException) {
            null
        }
    }

    companion object {
        const val REQUEST_KEY = "LocationHeadlessFragment_RequestKey"
        const val RESULT_KEY = "LocationHeadlessFragment_ResultKey"

        fun newInstance() = LocationHeadlessFragment()
    }
}
