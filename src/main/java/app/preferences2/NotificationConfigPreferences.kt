/*
 * Persists a downloaded notification configuration as JSON, together with its version string and a
 * downloaded flag. saveNotificationConfig serialises the model with the injected Moshi adapter,
 * and getNotificationConfig parses it back. Missing or unparsable data reads as null.
 * clearNotificationConfig removes the config and the flag but keeps the version key.
 */
package app.preferences2

import notificationconfig.NotificationConfigClearer
import notificationconfig.NotificationConfigDownloadedReader
import notificationconfig.NotificationConfigReader
import notificationconfig.NotificationConfigVersionReader
import notificationconfig.NotificationConfigWriter
import storage.Modifier
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.squareup.moshi.JsonAdapter

class NotificationConfigPreferences(
    modifier: Modifier,
    private val notificationConfigAdapter: JsonAdapter<NotificationConfigModel>
) :
    PreferenceHelper(modifier),
    NotificationConfigVersionReader,
    NotificationConfigWriter,
    NotificationConfigDownloadedReader,
    NotificationConfigClearer,
    NotificationConfigReader {

    override fun setNotificationConfigDownloaded(downloaded: Boolean) {
        putBoolean(NOTIFICATION_CONFIG_DOWNLOADED, downloaded)
    }

    override fun saveNotificationConfig(notificationConfig: NotificationConfigModel, version: String) {
        putString(NOTIFICATION_CONFIG, notificationConfigAdapter.toJson(notificationConfig))
        putString(NOTIFICATION_CONFIG_VERSION, version)
    }

    override fun clearNotificationConfig() {
        // The version key is not removed, so getNotificationConfigVersion still returns the last
        // saved version after clearing.
        remove(NOTIFICATION_CONFIG)
        remove(NOTIFICATION_CONFIG_DOWNLOADED)
    }

    override fun getNotificationConfigVersion(): String {
        // Returns an empty string, not null, when no version was ever saved.
        return getString(NOTIFICATION_CONFIG_VERSION, "")
    }

    override fun getNotificationConfig(): NotificationConfigModel? {
        return try {
            // Any exception thrown while parsing, such as one for malformed JSON, is caught and
            // turned into null, the same result as when nothing is stored.
            getString(NOTIFICATION_CONFIG, null)?.let { notificationConfigAdapter.fromJson(it) }
        } catch (ignored: Exception) {
            null
        }
    }

    override fun isNotificationConfigDownloaded(): Boolean {
        return getBoolean(NOTIFICATION_CONFIG_DOWNLOADED, false)
    }

    companion object {
        private const val NOTIFICATION_CONFIG = "notificationConfig"
        private const val NOTIFICATION_CONFIG_VERSION = "notificationConfigVersion"
        private const val NOTIFICATION_CONFIG_DOWNLOADED = "notificationConfigDownloaded"
    }
}
