/*
 * Checks and updates the adblock status in the background as a WorkManager job that runs only with
 * a connected network. enqueueWork builds a one-time request under a fixed unique name with
 * REPLACE, so each call cancels any pending or running instance and queues a fresh one. When the
 * job runs, doWork injects the refresher field first and then performs the check on the IO
 * dispatcher.
 */
package com.brarato.brarato2.activities.main.adblock

import app.adblock.AdblockStatusRefresher
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DetectAndReportAdblockWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    /**
     * Set by the inject call in doWork, and read only after that call.
     */
    @Inject
    lateinit var adblockDetectorAndReporter: AdblockStatusRefresher

    override suspend fun doWork() =
        ComponentProvider
            .get(this)
            .inject(this)
            .run {
                // Any exception is turned into a failure rather than a retry, so a failed check
                // waits for the next enqueue.
                withContext(Dispatchers.IO) {
                    try {
                        adblockDetectorAndReporter.checkAndUpdateAdblockStatus()
                        Result.success()
                    } catch (e: Exception) {
                        Result.failure()
                    }
                }
            }

    companion object {

        fun enqueueWork(workManager: WorkManager) {
            OneTimeWorkRequestBuilder<DetectAndReportAdblockWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                ).build()
                .let {
                    workManager.enqueueUniqueWork(
                        "detect_and_report_adblock_worker",
                        ExistingWorkPolicy.REPLACE,
                        it,
                    )
                }
        }
    }
}
