package notificationconfig

import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel

/**
 * The stored notification config, or null when none is stored or it can't be read.
 */
interface NotificationConfigReader {
    fun getNotificationConfig(): NotificationConfigModel?
}
