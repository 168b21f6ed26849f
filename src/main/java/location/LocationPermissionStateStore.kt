/*
 * Updates the stored location permission flag and clears denial and background records.
 */
package location

interface LocationPermissionStateStore {
    fun setLocationPrivilegeGrantedPreviously(value: Boolean)
    fun clearLocationPermanentlyDenied()
    fun clearBackgroundLocationPrivilegeData()
}
