package app.startup

import notificationconfig.NotificationConfigDownloadedProvider
import remoteconfig.RemoteConfigReader

class ConfigFetchRequiredChecker(
    private val remoteConfigFetchedProvider: RemoteConfigReader,
    private val notificationConfigDownloadedProvider: NotificationConfigDownloadedProvider
) {

    /**
     * True while either config is missing. A fetch is skipped only once both are present.
     */
    fun isConfigFetchRequired(): Boolean =
        !remoteConfigFetchedProvider.isRemoteConfigFetched() || !notificationConfigDownloadedProvider.isNotificationConfigDownloaded()
}
