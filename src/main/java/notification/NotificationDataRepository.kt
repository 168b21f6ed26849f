package notification

import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.notification.UserNotificationDataRequest

/** Tells the server which notifications the user was shown and which they clicked. */
class NotificationDataRepository(private val service: UserAuthorizedBlixService) {
    suspend fun send(request: UserNotificationDataRequest) {
        service.sendNotificationShowed(request)
    }

    suspend fun sendNotificationClicked(pushId: String) {
        service.sendNotificationClicked(pushId)
    }
}
