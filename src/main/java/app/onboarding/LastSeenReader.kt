/*
 * Exposes nullable last-seen timestamps and session numbers for the location and notifications
 * screens.
 */
package app.onboarding

interface LastSeenReader {
    fun getTimestampWhenLocationScreenLastSeen(): Long?
    fun getSessionWhenLocationScreenLastSeen(): Int?

    fun getTimestampWhenNotificationsScreenLastSeen(): Long?
    fun getSessionWhenNotificationsScreenLastSeen(): Int?
}
