/*
 * Runs the device-to-server loyalty card sync as one-off WorkManager work that needs a connection.
 * schedule enqueues it under a fixed unique name, and the init block injects the synchronizer
 * before doWork runs. doWork reports success when synchronize returns and asks for a retry when it
 * throws.
 */
package com.brarato.brarato2.activities.priderel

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

/**
 * Sends the loyalty cards edited on the device to the server; a failed run is retried.
 */
class PrideRelLocalToServerSynchronizationWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var synchronizer: PrideRelLocalToServerSynchronizer

    init {
        // Fills synchronizer while the worker is being built; doWork reads it later.
        ComponentProvider.get(this).injectPrideRelLocalToServerSynchronizationWorker(this)
    }

    override suspend fun doWork(): Result = try {
        synchronizer.synchronize()
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }

    companion object {
        /**
         * This name is public, so other code can refer to this unique work.
         */
        const val WORK_NAME = "priderel_local_to_server_synchronization"

        fun schedule(workManager: WorkManager) {
            val request = OneTimeWorkRequestBuilder<PrideRelLocalToServerSynchronizationWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With REPLACE, a sync that is already queued or running is cancelled and this request
            // runs instead, so the newest schedule call wins.
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
