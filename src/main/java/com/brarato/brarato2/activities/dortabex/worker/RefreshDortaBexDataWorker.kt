/*
 * Runs a one-time background job that refreshes DortaBex data and then current phrase results,
 * unless the last stored refresh is still recent. The job may run only while a network is
 * connected. enqueue registers it as unique work by name, and doWork relies on the fields injected
 * in init.
 */
package com.brarato.brarato2.activities.dortabex.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import dortabex.DortaBexBadgeRefreshTimeProvider
import refresh.ObservedPhrasesRefreshStorage as DortaBexRefreshStorage
import talvilor.RefreshDortaBexUseCase
import talvilor.RefreshPhrasesCurrentResultsUseCase
import time.TimeProvider

class RefreshDortaBexDataWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var timeProvider: TimeProvider

    @Inject
    lateinit var dortaBexBadgeRefreshTimeInSecondsProvider: DortaBexBadgeRefreshTimeProvider

    @Inject
    lateinit var refreshDortaBexUseCase: RefreshDortaBexUseCase

    @Inject
    lateinit var refreshPhrasesCurrentResultsUseCase: RefreshPhrasesCurrentResultsUseCase

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    /**
     * The constructor takes only the context and parameters, so the other dependencies are
     * injected here; doWork would throw if it read a lateinit field that was never set.
     */
    init {
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result {
        // Skip the work while the last refresh is newer than the badge refresh interval.
        DortaBexRefreshStorage.lastRefreshTime()?.let { lastFetchTime ->
            if (timeProvider.currentTimeMillis() - lastFetchTime <
                dortaBexBadgeRefreshTimeInSecondsProvider.refreshTimeInSeconds() * SEC_IN_MILLIES
            ) {
                // Example: with a 300-second interval and a refresh 120000 ms ago, 120000 <
                // 300000, so this returns success and neither use case runs. With no stored time
                // the check is skipped.
                return Result.success()
            }
        }

        // The phrases refresh starts only after the DortaBex await returns; an exception from
        // either leaves doWork instead of returning a result.
        return withContext(dispatcher) {
            refreshDortaBexUseCase.refreshDortaBex().await()
            refreshPhrasesCurrentResultsUseCase.refreshPhrasesCurrentResults().await()
            Result.success()
        }
    }

    companion object {
        const val REFRESH_NEW_RESULTS_WORK_NAME = "refresh_phrases_new_results"

        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequest.Builder(RefreshDortaBexDataWorker::class.java)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build(),
                )
                .build()

            // KEEP drops this request while work with the same name is still pending or running,
            // so repeated calls do not stack refreshes.
            workManager.enqueueUniqueWork(
                REFRESH_NEW_RESULTS_WORK_NAME,
                ExistingWorkPolicy.KEEP,
                request,
            )
        }
    }
}

private const val SEC_IN_MILLIES = 1000
