/*
 * Sets the completed flags of the notifications and location screens.
 */
package app.onboarding

interface ScreenCompletionWriter {
    fun setNotificationsScreenCompleted(value: Boolean)
    fun setLocationScreenCompleted(value: Boolean)
}
