package com.brarato.brarato2.favorites

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.crashreporting.reportException
import app.di.ComponentProvider
import favouritesync.FavouritesFromLocalToServerSynchronizer
import K3.O_2
import K3.d_2
import K3.i_2
import K3.w_2
import talvilor.RefreshPhrasesNewResultsAfterFavouritesSyncUseCase
import java.util.concurrent.CancellationException
import javax.inject.Inject
import work.WorkRequests

class FavouriteBrandsLocalToServerSynchronizationWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var dispatcher: Tu.L_2

    @Inject
    lateinit var favouritesFromLocalToServerSynchronizer: FavouritesFromLocalToServerSynchronizer

    @Inject
    lateinit var refreshPhrasesNewResultsAfterFavouritesSyncUseCase: RefreshPhrasesNewResultsAfterFavouritesSyncUseCase

    init {
        // Fields are set in init, so they are ready before doWork reads them.
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result = Tu.g(dispatcher) {
        // The refresh runs only if synchronize returns without throwing.
        try {
            favouritesFromLocalToServerSynchronizer.synchronize()
            refreshPhrasesNewResultsAfterFavouritesSyncUseCase.refreshPhrasesNewResultsIfShould()
        } catch (e: Exception) {
            // Cancellation has to reach the coroutine, only other failures are reported
            if (e is CancellationException) throw e
            reportException(e)
        }
        // Any failure other than cancellation is reported and not rethrown, so this result is
        // returned either way.
        Result.c()
    }

    companion object {
        private const val WORK_NAME = "favourite_brands_local_to_server_synchronization"

        /**
         * Every call uses the same WORK_NAME with i_2.REPLACE, so repeated calls share one name.
         */
        fun enqueue(workManager: O_2) {
            val workRequest = WorkRequests.oneTimeWorkRequest<FavouriteBrandsLocalToServerSynchronizationWorker>()
                .j(
                    d_2.a_2()
                        .b(w_2.CONNECTED)
                        .a()
                )
                .b()
            workManager.f(
                WORK_NAME,
                i_2.REPLACE,
                workRequest
            )
        }
    }
}
