/*
 * Fetches silent-push data for the requested type names and passes each returned model to the
 * processor matching its DTO class. Each handler is launched as a child of one coroutineScope, so
 * the call returns only after all handlers finish, and a failure in one cancels the others.
 */
package app.notifications.injection

import app.notifications.TelvaVoTypeNotificationProcessor
import app.notifications.NewObservedOffersTypeNotificationProcessor
import com.brarato.api.model.silentpush.TelvaVoNotificationTypeDto
import com.brarato.api.model.silentpush.NewObservedOffersNotificationTypeDto
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class FetchDataAndDisplayNotificationsUseCase(
    private val notificationDataFetcher: NotificationDataFetcher,
    private val telvaVoTypeNotificationProcessor: TelvaVoTypeNotificationProcessor,
    private val newObservedOffersTypeNotificationProcessor: NewObservedOffersTypeNotificationProcessor,
) {
    suspend fun fetchDataAndDisplayNotificationIfShould(allTypes: Set<String>) {
        if (allTypes.isEmpty()) return

        coroutineScope {
            // getOrThrow rethrows any fetch failure to the caller, including the one raised when
            // no type qualifies; a model matching neither branch launches nothing.
            notificationDataFetcher.getNotificationDataTypes(allTypes).getOrThrow()
                .forEach { model ->
                    when (model) {
                        is TelvaVoNotificationTypeDto ->
                            launch { telvaVoTypeNotificationProcessor.handleTelvaVoResponse(model) }

                        is NewObservedOffersNotificationTypeDto ->
                            launch { newObservedOffersTypeNotificationProcessor.handleNewObservedOffersResponse(model) }
                    }
                }
        }
    }
}
