package app.localpush

import android.content.Context
import appstartup.ApplicationForegroundStateProvider
import com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender

/**
 * The app's local pushes: the context they are shown in, the sender that reports each shown one to the server,
 * and whether the app is in the foreground. NotificationsModule creates it; nothing in the tree asks more of it.
 */
class LocalPushNotifications(
    val context: Context,
    val localPushNotificationInfoSender: LocalPushNotificationSender,
    val applicationForegroundStateProvider: ApplicationForegroundStateProvider
)
