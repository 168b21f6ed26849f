/*
 * Records the last-seen timestamp and session number for the location and notifications screens.
 */
package app.onboarding

interface LastSeenWriter {
    fun setTimestampWhenLocationScreenLastSeen(value: Long)
    fun setSessionWhenLocationScreenLastSeen(value: Int)

    fun setTimestampWhenNotificationsScreenLastSeen(value: Long)
    fun setSessionWhenNotificationsScreenLastSeen(value: Int)
}
