package platform

import android.os.Build

/** Answers which platform features the running Android version has. */
class CurrentAndroidVersionValidator {

    /** POST_NOTIFICATIONS is a runtime permission from Android 13. */
    fun isNotificationPermissionRequired(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /** Activity.reportFullyDrawn is reliable from Android 10. */
    fun isFullyDrawnReportingSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
