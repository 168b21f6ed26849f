package appupdate

import app.preferences2.PreferenceHelper
import storage.Modifier

/** What was recorded at the app's last update; null when no update was recorded. */
class AppUpdatePreferences(modifier: Modifier) : PreferenceHelper(modifier), AppUpdateInfoProvider {

    override fun getSessionSinceUpdate(): Int? =
        if (contains(KEY_SESSION_SINCE_UPDATE)) getInt(KEY_SESSION_SINCE_UPDATE, 0) else null

    override fun getFirstLaunchSinceUpdateTimestamp(): Long? =
        if (contains(KEY_FIRST_LAUNCH_TIMESTAMP)) getLong(KEY_FIRST_LAUNCH_TIMESTAMP, 0L) else null

    private companion object {
        const val KEY_SESSION_SINCE_UPDATE = "sessionSinceUpdate"
        const val KEY_FIRST_LAUNCH_TIMESTAMP = "firstLaunchSinceUpdateTimestamp"
    }
}
