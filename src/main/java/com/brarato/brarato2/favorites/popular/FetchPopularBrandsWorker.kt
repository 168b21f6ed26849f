/*
 * Fetches popular brands in the background once a network connection is available. The companion
 * enqueue builds a one-time request that needs a connected network and submits it as unique work
 * under one fixed name. When WorkManager runs the request, the worker injects its repository and
 * dispatcher during construction. doWork then switches to that dispatcher, calls fetch and reports
 * success.
 */
package com.brarato.brarato2.favorites.popular

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import popularbrands.PopularBrandsRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchPopularBrandsWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    @Inject
    lateinit var popularBrandsRepository: PopularBrandsRepository

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    init {
        // Injection runs in init, so both lateinit fields are set before WorkManager can call
        // doWork.
        ComponentProvider.get(this).inject(this)
    }

    override suspend fun doWork(): Result = withContext(dispatcher) {
        popularBrandsRepository.fetch()
        Result.success()
    }

    companion object {
        fun enqueue(workManager: WorkManager) {
            val workRequest = OneTimeWorkRequestBuilder<FetchPopularBrandsWorker>()
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()

            // REPLACE means a newer call cancels a still-pending or running request with this name
            // and queues this one in its place.
            workManager.enqueueUniqueWork(
                "popular_brands",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }
    }
}
