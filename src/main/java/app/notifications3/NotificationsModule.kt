/*
 * Static factory, reachable as NotificationsModule.createLocalPushNotifications, that builds
 * LocalPushNotifications from a context, a push-info sender and a foreground-state provider.
 */
package app.notifications3

import com.brarato.brarato.notifications.monitoring.LocalPushNotificationSender as LocalPushNotificationInfoSender
import app.localpush.LocalPushNotifications
import android.content.Context
import appstartup.ApplicationForegroundStateProvider

interface NotificationsModule {
    companion object {
        /**
         * Arguments go to the constructor in the same order, and each call returns a new instance.
         */
        fun createLocalPushNotifications(
            context: Context,
            localPushNotificationInfoSender: LocalPushNotificationInfoSender,
            applicationForegroundStateProvider: ApplicationForegroundStateProvider
        ): LocalPushNotifications = LocalPushNotifications(
            context,
            localPushNotificationInfoSender,
            applicationForegroundStateProvider
        )
    }
}
