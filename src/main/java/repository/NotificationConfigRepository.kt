package repository

import app.network.ResponseBodyExtractor
import com.brarato.api.NotificationConfigService
import notificationconfig.NotificationConfigWriter

/**
 * Fetches the notification config from the server and stores it with its version.
 */
class NotificationConfigRepository(
    private val notificationConfigService: NotificationConfigService,
    private val notificationConfigWriter: NotificationConfigWriter,
) {
    /**
     * A failed request, an error reply or an empty body is returned as a failure and stores
     * nothing.
     */
    suspend fun fetchConfig(): Result<Unit> = runCatching {
        val response = notificationConfigService.getNotificationConfig()
        val config = checkNotNull(ResponseBodyExtractor.extractBody(response)) { "Empty notification config" }
        notificationConfigWriter.saveNotificationConfig(config, response.headers()[ETAG].orEmpty())
    }

    private companion object {
        const val ETAG = "ETag"
    }
}
