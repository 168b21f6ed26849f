/*
 * Runs the injected Caller's call once as one-time background work on the IO dispatcher. Callers
 * queue that work under a fixed name through enqueue.
 */
package com.brarato.brarato2.services.applaunch

import En.Caller
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.ComponentProvider

@Suppress("unused")
class AppLaunchJobWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    @Inject
    lateinit var caller: Caller

    init {
        // Fills caller before doWork can run, because reading the lateinit field while it is unset
        // would throw UninitializedPropertyAccessException.
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        caller.call()

        Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) {
            val refreshRequest = OneTimeWorkRequestBuilder<AppLaunchJobWorker>()
                .setConstraints(
                    Constraints
                        .Builder()
                        .build(),
                ).build()

            // REPLACE cancels any unfinished work under this name and queues the new request, so
            // repeated launches leave at most one job.
            workManager.enqueueUniqueWork("app_launch_job", ExistingWorkPolicy.REPLACE, refreshRequest)
        }
    }
}
