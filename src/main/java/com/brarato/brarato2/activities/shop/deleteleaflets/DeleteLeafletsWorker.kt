/*
 * Deletes expired offline leaflets as one-off background work. schedule enqueues it under a unique
 * name, and the init block injects ExpiredLeafletsRemover. doWork passes the current time to the
 * remover and reports success.
 */
package com.brarato.brarato2.activities.shop.deleteleaflets

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import javax.inject.Inject

/**
 * Removes the offline copies of leaflets whose validity has ended.
 */
class DeleteLeafletsWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var expiredLeafletsRemover: ExpiredLeafletsRemover

    init {
        ComponentProvider.get(this).injectDeleteLeafletsWorker(this)
    }

    override suspend fun doWork(): Result {
        // Milliseconds are divided by 1000 because the remover compares against expiry times given
        // in seconds.
        expiredLeafletsRemover.removeExpired(System.currentTimeMillis() / 1000)
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "delete_expired_leaflets"

        /**
         * With KEEP, another schedule call is ignored while a run is already queued or running.
         */
        fun schedule(workManager: WorkManager) {
            workManager.enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<DeleteLeafletsWorker>().build(),
            )
        }
    }
}
