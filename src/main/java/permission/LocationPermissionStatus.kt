package permission

/** The answer to the location permission request, passed by name as a fragment result. */
enum class LocationPermissionStatus {
    LOCATION_GRANTED,
    LOCATION_DENIED
}
