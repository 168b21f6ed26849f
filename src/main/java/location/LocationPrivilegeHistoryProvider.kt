/*
 * Reports whether location permission was recorded as granted at some earlier point.
 */
package location

interface LocationPrivilegeHistoryProvider {
    fun isLocationPrivilegeGrantedPreviously(): Boolean
}
