/*
 * Downloads the notification configuration in the background through WorkManager, keeping at most
 * one such job under a single unique name. enqueueFetch schedules a one-off request that waits for
 * a connected network. ExistingWorkPolicy.KEEP leaves a pending or running request in place rather
 * than replacing it. doWork fetches through the repository, then records the downloaded flag, and
 * reports any failure before asking for a retry. observeWorkInfo exposes the status of that same
 * unique work.
 */
package com.brarato.brarato2.fragments.dialogs.configuration.worker

import repository.NotificationConfigRepository
import notificationconfig.NotificationConfigWriter
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.work.CoroutineWorker
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import app.logging.NonFatalLogger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchNotificationConfigWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var notificationConfigRepository: NotificationConfigRepository

    @Inject
    lateinit var notificationConfigStorage: NotificationConfigWriter

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    init {
        // Injection runs in the constructor, so every lateinit field is set before WorkManager
        // calls doWork.
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result = withContext(dispatcher) {
        // The flag is written only after a successful fetch. mapCatching also turns an exception
        // from the write into a failure. Either failure is logged and returns Result.retry(), so
        // WorkManager runs the job again later; only a full success ends it.
        notificationConfigRepository.fetchConfig()
            .mapCatching {
                notificationConfigStorage.setNotificationConfigDownloaded(true)
            }
            .onFailure(nonFatalLogger::reportFetchNotificationConfig)
            .fold(
                onSuccess = { Result.success() },
                onFailure = { Result.retry() }
            )
    }

    companion object {
        /**
         * Shared by enqueueFetch and observeWorkInfo, so observers see exactly the work that was
         * enqueued.
         */
        private const val WORK_NAME = "notification_config"

        fun enqueueFetch(workManager: WorkManager) {
            val fetchWorkRequest = OneTimeWorkRequestBuilder<FetchNotificationConfigWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, fetchWorkRequest)
        }

        fun observeWorkInfo(workManager: WorkManager): LiveData<List<WorkInfo>> =
            workManager.getWorkInfosForUniqueWorkLiveData(WORK_NAME)
    }
}
