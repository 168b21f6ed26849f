/*
 * Matches a condition's list of allowed status names against the current location permission
 * status, and is met if any listed name equals that status's name. The status is derived fresh on
 * each call. A permanent denial wins. Otherwise the permission level maps to BACKGROUND or
 * FOREGROUND, and with no permission to ONCE or NOT_DETERMINED, depending on whether the
 * foreground prompt was ever recorded.
 */
package app.dialog.conditions

import app.locationstatus.LocationStatus
import app.permissions.LocationPermissionLevel
import app.permissions.PermissionChecker
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import location.ForegroundLocationPrivilegeAskInfoProvider
import location.LocationDeniedStateProvider

class LocationStatusConditionEvaluator(
    private val permissionChecker: PermissionChecker,
    private val locationDeniedStateProvider: LocationDeniedStateProvider,
    private val foregroundPrivilegeAskInfoProvider: ForegroundLocationPrivilegeAskInfoProvider,
) {
    /**
     * The status is recomputed for each list entry checked, and an empty list never matches.
     */
    fun evaluate(condition: ConditionModel.LocationStatusCondition): Boolean =
        condition.value.any { it == currentLocationPermissionState().name }

    private fun currentLocationPermissionState() = if (locationDeniedStateProvider.isLocationPermanentlyDenied()) LocationStatus.DENIED else {
        when (permissionChecker.getLocationPermissionLevel()) {
            LocationPermissionLevel.FOREGROUND_AND_BACKGROUND -> LocationStatus.BACKGROUND
            LocationPermissionLevel.FOREGROUND -> LocationStatus.FOREGROUND
            LocationPermissionLevel.NONE -> if (hasAskedForForegroundPrivilege()) LocationStatus.ONCE else LocationStatus.NOT_DETERMINED
        }
    }

    /**
     * Any session number above zero counts as having asked.
     */
    private fun hasAskedForForegroundPrivilege(): Boolean =
        foregroundPrivilegeAskInfoProvider.getSessionWhenLocationPrivilegeAskLastSeen() > 0
}
