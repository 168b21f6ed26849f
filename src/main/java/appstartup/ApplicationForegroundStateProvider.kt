package appstartup

/**
 * Whether the app is in the foreground now.
 */
interface ApplicationForegroundStateProvider {
    fun isEnabled(): Boolean
}
