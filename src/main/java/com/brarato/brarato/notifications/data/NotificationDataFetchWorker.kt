/*
 * Runs as background work that fetches data for stored silent push types and shows notifications,
 * then clears those stored types. Dependencies are field-injected at construction, before
 * WorkManager calls doWork. Any exception is reported to nonFatalLogger and ends the run as
 * failure, with no retry. The companion enqueue schedules one unique run that needs a network
 * connection.
 */
package com.brarato.brarato.notifications.data

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import app.logging.NonFatalLogger
import notificationwork.NotificationDataFetchWorkProvider
import notificationwork.NotificationDataFetchWorkRemover
import app.notifications.injection.FetchDataAndDisplayNotificationsUseCase
import javax.inject.Inject

class NotificationDataFetchWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    internal lateinit var notificationDataFetchWorkProvider: NotificationDataFetchWorkProvider

    @Inject
    internal lateinit var notificationDataFetchWorkRemover: NotificationDataFetchWorkRemover

    @Inject
    internal lateinit var fetchDataAndDisplayNotificationsUseCase: FetchDataAndDisplayNotificationsUseCase

    @Inject
    internal lateinit var nonFatalLogger: NonFatalLogger

    init {
        // Injection runs in init so the lateinit fields are set before doWork reads them. Reading
        // one unset would throw UninitializedPropertyAccessException.
        ComponentProvider.get(this).injectNotificationDataFetchWorker(this)
    }

    /**
     * If reading types or the use case throws, removal is skipped, so the saved types stay stored
     * for a later run.
     */
    override suspend fun doWork(): Result = try {
        val pushTypes = notificationDataFetchWorkProvider.getSilentPushTypes()
        fetchDataAndDisplayNotificationsUseCase.fetchDataAndDisplayNotificationIfShould(pushTypes)
        // A failed removal still fails the run, even though notifications were already handled.
        try {
            notificationDataFetchWorkRemover.removeNotificationTypes()
            Result.success()
        } catch (ex: Exception) {
            nonFatalLogger.reportNotificationDataFetchWorker(ex)
            Result.failure()
        }
    } catch (ex: Exception) {
        nonFatalLogger.reportNotificationDataFetchWorker(ex)
        Result.failure()
    }

    companion object {
        fun enqueue(workManager: WorkManager) {
            val notificationDataFetchWorkRequest =
                OneTimeWorkRequestBuilder<NotificationDataFetchWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    )
                    .build()

            // KEEP leaves a pending or running request under this name in place and drops the new
            // one. Repeated enqueue calls therefore share one run.
            workManager.enqueueUniqueWork(
                NOTIFICATION_DATA_FETCH_WORK_ID,
                ExistingWorkPolicy.KEEP,
                notificationDataFetchWorkRequest,
            )
        }

        private const val NOTIFICATION_DATA_FETCH_WORK_ID = "notification_data_fetch_worker"
    }
}
