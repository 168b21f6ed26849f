/*
 * Decides whether startup must still fetch configuration. It reports true unless both the remote
 * config and the notification config are already present.
 */
package app.startup

import notificationconfig.NotificationConfigDownloadedReader
import remoteconfig.RemoteConfigReader

class ConfigFetchRequiredChecker(
    private val remoteConfigFetchedProvider: RemoteConfigReader,
    private val notificationConfigDownloadedProvider: NotificationConfigDownloadedReader
) {

    /**
     * For example, if the remote config is fetched but the notification config is not downloaded,
     * the result is !true || !false, which is true.
     */
    fun isConfigFetchRequired(): Boolean =
        !remoteConfigFetchedProvider.isRemoteConfigFetched() || !notificationConfigDownloadedProvider.isNotificationConfigDownloaded()
}
