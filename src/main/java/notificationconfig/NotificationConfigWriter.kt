package notificationconfig

import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel

/**
 * Write side of the stored notification config, implemented by NotificationConfigPreferences.
 */
interface NotificationConfigWriter {
    fun saveNotificationConfig(notificationConfig: NotificationConfigModel, version: String)

    fun setNotificationConfigDownloaded(downloaded: Boolean)
}
