package com.brarato.brarato2.activities.location.ui.ask

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.brarato.brarato2.R
import permission.LocationPermissionStatus

/**
 * Asks for the device's location: allowing goes on to the system's location permission request, "not now"
 * refuses. The answer goes to the fragment result under REQUEST_KEY as a [LocationPermissionStatus] name
 * (MainActivity listens for it).
 */
class LocationAskDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireContext())
        .setTitle(R.string.location_ask_title)
        .setMessage(R.string.onboarding_location_title)
        .setPositiveButton(R.string.location_ask_allow) { _, _ -> requestPermission() }
        .setNegativeButton(R.string.rate_us_negative) { _, _ -> setResult(LocationPermissionStatus.LOCATION_DENIED) }
        .create()

    /** Registered on the activity, as the dialog is gone by the time the system answers. */
    private fun requestPermission() {
        val fragmentManager = parentFragmentManager
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        launcher = requireActivity().activityResultRegistry.register(REQUEST_KEY, ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            launcher.unregister()
            val status = if (grants.containsValue(true)) LocationPermissionStatus.LOCATION_GRANTED else LocationPermissionStatus.LOCATION_DENIED
            fragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to status.name))
        }
        launcher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    private fun setResult(status: LocationPermissionStatus) {
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(RESULT_KEY to status.name))
    }

    companion object {
        const val REQUEST_KEY = "LocationAskDialogFragment_RequestKey"
        const val RESULT_KEY = "LocationAskDialogFragment_ResultKey"

        fun newInstance() = LocationAskDialogFragment()
    }
}
