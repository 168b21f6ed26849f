/*
 * Reports whether the notifications and location onboarding screens have been completed.
 */
package app.onboarding

interface ScreenCompletionReader {
    fun isNotificationsScreenCompleted(): Boolean
    fun isLocationScreenCompleted(): Boolean
}
