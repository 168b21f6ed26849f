/*
 * The two answers the location dialog reports, sent by name.
 */
package app.contentlocation

enum class ContentLocationChangeResult {
    CONTENT_LOCATION_CHANGE_ACCEPTED, CONTENT_LOCATION_CHANGE_DENIED
}
