package appupdate

/** Sessions and time since the app was last updated; null when no update was recorded. */
interface AppUpdateInfoProvider {
    fun getSessionSinceUpdate(): Int?
    fun getFirstLaunchSinceUpdateTimestamp(): Long?
}
