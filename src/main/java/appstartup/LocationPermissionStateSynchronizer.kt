/*
 * Sends the current location permission status to two external permission-state updaters, resolves
 * any background-to-foreground location change, and then records whether location privilege is
 * granted. The status is read once, so both updaters and the branch below see the same value.
 */
package appstartup

import dialog.DialogShowedInSessionStorage
import location.LocationDeniedStateRemover
import location.LocationPrivilegeGrantedInfoSaver
import location.LocationStateFromBackgroundToForegroundResolver
import permission.PermissionsChecker
import permission.PermissionStatus
import clevertap.CleverTapPermissionStateUpdater
import proxicloud.ProxiCloudPermissionStateUpdater

internal class LocationPermissionStateSynchronizer(
    private val permissionsChecker: PermissionsChecker,
    private val proxiCloudPermissionStateUpdater: ProxiCloudPermissionStateUpdater,
    private val cleverTapPermissionStateUpdater: CleverTapPermissionStateUpdater,
    private val locationPrivilegeGrantedInfoSaver: LocationPrivilegeGrantedInfoSaver,
    private val locationStateFromBackgroundToForegroundResolver: LocationStateFromBackgroundToForegroundResolver,
    private val dialogShowedInSessionStorage: DialogShowedInSessionStorage,
    private val locationDeniedStateRemover: LocationDeniedStateRemover
) {

    @Suppress("NestedBlockDepth")
    fun synchronizeLocationPermissionState() {
        val permissionStatus = permissionsChecker.getPermissionStatus()
        proxiCloudPermissionStateUpdater.update(permissionStatus)
        cleverTapPermissionStateUpdater.update(permissionStatus)
        locationStateFromBackgroundToForegroundResolver.resolve()
        // Any status other than NONE clears the stored denial and saves granted as true. With
        // NONE, false is saved only if the dialog was shown this session, so NONE with no dialog
        // leaves the saved value as it was.
        if (permissionStatus != PermissionStatus.NONE) {
            locationDeniedStateRemover.removeDeniedState()
            locationPrivilegeGrantedInfoSaver.saveLocationPrivilegeGranted(true)
        } else {
            if (dialogShowedInSessionStorage.wasShowedInSession()) {
                locationPrivilegeGrantedInfoSaver.saveLocationPrivilegeGranted(false)
            }
        }
    }
}
