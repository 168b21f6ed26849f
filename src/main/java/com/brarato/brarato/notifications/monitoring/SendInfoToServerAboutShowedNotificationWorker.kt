/*
 * Queues and runs the upload of one "notification shown" record. Callers use
 * enqueueNotificationInfo, which packs the fields into WorkManager Data and enqueues a one-time
 * request that needs a network connection and is unique per push id. When WorkManager runs it,
 * doWork unpacks the same keys into a UserNotificationDataRequest and sends it through the
 * repository on the IO dispatcher. After a failure it retries once, then logs the error and gives
 * up.
 */
package com.brarato.brarato.notifications.monitoring

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.brarato.api.model.notification.UserNotificationDataRequest
import app.di.ComponentProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.NonFatalLogger
import notification.JsonObjectToMapConverter
import notification.NotificationDataRepository
import notification.NotificationSource
import notification.NotificationType
import org.json.JSONObject
import time.TimeProvider

class SendInfoToServerAboutShowedNotificationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    init {
        // Fields are injected in the constructor so they are set before WorkManager calls doWork.
        ComponentProvider.get(this).inject(this)
    }

    @Inject
    lateinit var notificationDataRepository: NotificationDataRepository

    @Inject
    lateinit var jsonObjectToMapConverter: JsonObjectToMapConverter

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val request = buildRequestFromInputData(inputData)
        try {
            notificationDataRepository.send(request)
            Result.success()
        } catch (e: Exception) {
            // runAttemptCount starts at 0. The first failure (count 0) returns retry, and
            // WorkManager reschedules it using the backoff. The second failure (count 1) is logged
            // with the push id and marked as failed, so one request makes at most two send
            // attempts.
            val maxAttempts = 1
            when {
                runAttemptCount < maxAttempts -> Result.retry()
                else -> {
                    nonFatalLogger.reportSendShowedNotification(e, request.pushId)
                    Result.failure()
                }
            }
        }
    }

    private fun buildRequestFromInputData(inputData: Data) =
        with(inputData) {
            // Push id, content, source and type must be present, or requireNotNull throws
            // IllegalArgumentException. The title may be null. Content arrives as JSON text and is
            // parsed back before conversion to a map. The received date falls back to the current
            // time if its key is missing.
            UserNotificationDataRequest(
                requireNotNull(getString(NOTIFICATION_PUSH_ID_KEY)),
                getString(NOTIFICATION_TITLE_KEY),
                jsonObjectToMapConverter.convert(
                    JSONObject(requireNotNull(getString(NOTIFICATION_CONTENT_KEY)))
                ),
                requireNotNull(getString(NOTIFICATION_SOURCE_KEY)),
                requireNotNull(getString(NOTIFICATION_TYPE_KEY)),
                getLong(NOTIFICATION_RECEIVED_DATE_KEY, timeProvider.now())
            )
        }

    @Suppress("LongParameterList")
    companion object {

        /**
         * Each key is written in buildWorkData and read back in buildRequestFromInputData, so
         * renaming it on one side only breaks the round trip.
         */
        private const val NOTIFICATION_PUSH_ID_KEY = "NOTIFICATION_PUSH_ID"
        private const val NOTIFICATION_TITLE_KEY = "NOTIFICATION_TITLE"
        private const val NOTIFICATION_CONTENT_KEY = "NOTIFICATION_CONTENT"
        private const val NOTIFICATION_SOURCE_KEY = "NOTIFICATION_SOURCE"
        private const val NOTIFICATION_TYPE_KEY = "NOTIFICATION_TYPE"
        private const val NOTIFICATION_RECEIVED_DATE_KEY = "NOTIFICATION_RECEIVED_DATE_IN_SECONDS"

        fun enqueueNotificationInfo(
            workManager: WorkManager,
            notificationPushId: String,
            notificationTitle: String?,
            notificationContent: JSONObject,
            notificationSource: NotificationSource,
            notificationType: NotificationType,
            receivedDateInSeconds: Long
        ) {
            val data = buildWorkData(
                notificationPushId,
                notificationTitle,
                notificationContent,
                notificationSource,
                notificationType,
                receivedDateInSeconds
            )
            enqueueWorkRequest(workManager, notificationPushId, data)
        }

        /**
         * Enums are stored by their value strings and the content by its JSON text, because Data
         * cannot hold JSONObject or enum instances.
         */
        private fun buildWorkData(
            notificationPushId: String,
            notificationTitle: String?,
            notificationContent: JSONObject,
            notificationSource: NotificationSource,
            notificationType: NotificationType,
            receivedDateInSeconds: Long
        ) = Data.Builder()
            .putString(NOTIFICATION_PUSH_ID_KEY, notificationPushId)
            .putString(NOTIFICATION_TITLE_KEY, notificationTitle)
            .putString(NOTIFICATION_CONTENT_KEY, notificationContent.toString())
            .putString(NOTIFICATION_SOURCE_KEY, notificationSource.value)
            .putString(NOTIFICATION_TYPE_KEY, notificationType.value)
            .putLong(NOTIFICATION_RECEIVED_DATE_KEY, receivedDateInSeconds)
            .build()

        private fun enqueueWorkRequest(
            workManager: WorkManager,
            notificationPushId: String,
            data: Data
        ) {
            // The request runs only on a connected network. Linear backoff would wait 30 minutes,
            // then 60, and so on, but only the first 30-minute step is used because doWork retries
            // once.
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val showedNotification = OneTimeWorkRequestBuilder<SendInfoToServerAboutShowedNotificationWorker>()
                .setConstraints(constraints)
                .setInputData(data)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                .build()
            // The push id names the unique work. APPEND_OR_REPLACE queues a second report for the
            // same id after the pending one, or starts a new chain if the previous one failed or
            // was cancelled.
            workManager.enqueueUniqueWork(
                notificationPushId,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                showedNotification
            )
        }
    }
}
