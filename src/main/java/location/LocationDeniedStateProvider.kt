/*
 * Reports whether location permission is recorded as permanently denied.
 */
package location

interface LocationDeniedStateProvider {
    fun isLocationPermanentlyDenied(): Boolean
}
