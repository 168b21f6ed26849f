/*
 * Enumerates three location lookup modes: current location, text query, GPS search.
 */
package app.location3

internal enum class LocationSearchMode {
    GET_CURRENT_LOCATION, SEARCH_BY_QUERY, SEARCH_BY_GPS
}
