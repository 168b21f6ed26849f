/*
 * Pushes locally stored favourite brands to the server in the background, then lets a use case
 * decide whether to refresh phrase results. Dependencies are injected when the worker is
 * constructed. doWork runs both steps in order on the injected dispatcher. enqueue schedules the
 * worker as unique one-time work that waits for a network connection.
 */
package com.brarato.brarato2.favorites

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.crashreporting.reportException
import app.di.ComponentProvider
import favouritesync.FavouritesFromLocalToServerSynchronizer
import talvilor.RefreshPhrasesNewResultsAfterFavouritesSyncUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FavouriteBrandsLocalToServerSynchronizationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var favouritesFromLocalToServerSynchronizer: FavouritesFromLocalToServerSynchronizer

    @Inject
    lateinit var refreshPhrasesNewResultsAfterFavouritesSyncUseCase: RefreshPhrasesNewResultsAfterFavouritesSyncUseCase

    init {
        // Runs in init so the lateinit fields are filled before doWork reads them.
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result = withContext(dispatcher) {
        try {
            favouritesFromLocalToServerSynchronizer.synchronize()
            // Reached only when synchronize returns normally; if synchronize throws, the refresh
            // is skipped.
            refreshPhrasesNewResultsAfterFavouritesSyncUseCase.refreshPhrasesNewResultsIfShould()
        } catch (e: Exception) {
            // Cancellation has to reach the coroutine, only other failures are reported
            if (e is CancellationException) throw e
            reportException(e)
        }
        // Success is returned even after a reported failure, so WorkManager does not retry this
        // run.
        Result.success()
    }

    companion object {
        const val WORK_NAME = "favourite_brands_local_to_server_synchronization"

        /**
         * Every call uses the same WORK_NAME with ExistingWorkPolicy.REPLACE, so repeated calls share one name.
         */
        fun enqueue(workManager: WorkManager) {
            // The CONNECTED constraint holds the request until the device has a network
            // connection.
            val workRequest = OneTimeWorkRequestBuilder<FavouriteBrandsLocalToServerSynchronizationWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            // REPLACE cancels any pending or running work with this name and enqueues the new
            // request in its place.
            workManager.enqueueUniqueWork(
                WORK_NAME,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
