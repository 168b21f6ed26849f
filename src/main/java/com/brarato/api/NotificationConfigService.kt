package com.brarato.api

import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import retrofit2.Response
import retrofit2.http.GET

/**
 * The server's notification config: onboarding screens, views, dialogs and interaction dialogs
 * with the conditions that decide when each is shown. Its ETag header is the config's version.
 */
interface NotificationConfigService {
    @GET("notificationConfig")
    suspend fun getNotificationConfig(): Response<NotificationConfigModel>
}
