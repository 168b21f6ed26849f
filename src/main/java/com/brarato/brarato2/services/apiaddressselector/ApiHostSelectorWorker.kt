/*
 * Runs the API host selection once on the IO dispatcher when a network connection is available.
 * Dependencies are injected at the start of doWork, so the fields must not be used before it runs.
 * Exceptions other than cancellation are recorded as non-fatal. enqueue schedules one unique
 * connected-network run and replaces any pending one.
 */
package com.brarato.brarato2.services.apiaddressselector

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import apihost.ApiHostSelector
import app.di.ComponentProvider
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.NonFatalLogger

class ApiHostSelectorWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var apiHostSelector: ApiHostSelector

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    override suspend fun doWork(): Result {
        // Injection happens here rather than in the constructor, so the lateinit fields are set
        // only once doWork has started.
        val component = ComponentProvider.get(this)
        component.inject(this)
        return withContext(Dispatchers.IO) {
            try {
                apiHostSelector.select()
            } catch (e: CancellationException) {
                Result.success()
            } catch (e: Exception) {
                nonFatalLogger.recordException(e)
                Result.failure()
            }
            // The worker reports success whatever the outcome of the selection
            return@withContext Result.success()
        }
    }

    companion object {

        fun enqueue(workManager: WorkManager) {
            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<ApiHostSelectorWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    ).build()

            workManager.enqueueUniqueWork(
                "api_host_selector_worker",
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
        }
    }
}
