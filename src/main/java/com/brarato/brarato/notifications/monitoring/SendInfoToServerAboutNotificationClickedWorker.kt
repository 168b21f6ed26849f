/*
 * Reports a clicked notification to the server as background work. enqueueNotificationClick puts
 * the push id into input data and requires a network connection. It sets linear backoff and names
 * the unique work after the push id. doWork runs on the IO dispatcher, reads that id and sends it
 * through the repository. The first failure is retried; the second is logged and ends as failure.
 */
package com.brarato.brarato.notifications.monitoring

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import app.logging.NonFatalLogger
import notification.NotificationDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SendInfoToServerAboutNotificationClickedWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    internal lateinit var notificationDataRepository: NotificationDataRepository

    @Inject
    internal lateinit var nonFatalLogger: NonFatalLogger

    init {
        // Fields are injected here so they are set before doWork uses them.
        ComponentProvider.get(this).injectSendInfoNotificationClickedWorker(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // A missing id throws outside the try below, so it leaves doWork without the retry or
        // logging path.
        val notificationPushId = inputData.getString(NOTIFICATION_PUSH_ID)
            ?: throw IllegalArgumentException("Required value was null.")

        return@withContext try {
            notificationDataRepository.sendNotificationClicked(notificationPushId)
            Result.success()
        } catch (ex: Exception) {
            // runAttemptCount is 0 on the first run, so that run retries. On the second run, 1 < 1
            // is false, so it logs and fails: at most two attempts.
            when (runAttemptCount < 1) {
                true -> Result.retry()
                false -> {
                    nonFatalLogger.reportSendClickedNotification(ex, notificationPushId)
                    Result.failure()
                }
            }
        }
    }

    companion object {
        fun enqueueNotificationClick(workManager: WorkManager, notificationPushId: String) {
            val data = Data.Builder()
                .putString(NOTIFICATION_PUSH_ID, notificationPushId)
                .build()

            val sendNotificationRequest =
                OneTimeWorkRequestBuilder<SendInfoToServerAboutNotificationClickedWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .setInputData(data)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.MINUTES)
                    .build()

            // The push id is the unique work name. A second click with the same id is appended
            // after the existing request, or replaces it if that request already failed or was
            // cancelled.
            workManager.enqueueUniqueWork(
                notificationPushId,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                sendNotificationRequest,
            )
        }

        /**
         * Input data key shared by enqueueNotificationClick and doWork.
         */
        private const val NOTIFICATION_PUSH_ID = "NOTIFICATION_PUSH_ID"
    }
}
