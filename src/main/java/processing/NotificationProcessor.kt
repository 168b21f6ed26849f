package processing

import app.notifications.injection.FetchDataAndDisplayNotificationsUseCase

/** Fetches the new-leaflets data of the favourite brands and shows its notification when there is one. */
class NotificationProcessor(private val fetchDataAndDisplayNotificationsUseCase: FetchDataAndDisplayNotificationsUseCase) {
    suspend fun process() {
        fetchDataAndDisplayNotificationsUseCase.fetchDataAndDisplayNotificationIfShould(setOf(NEW_LEAFLETS_TYPE))
    }

    private companion object {
        const val NEW_LEAFLETS_TYPE = "new_leaflets_notifications"
    }
}
