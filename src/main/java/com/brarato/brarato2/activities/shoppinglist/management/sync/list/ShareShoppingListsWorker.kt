/*
 * Periodic WorkManager job that brings shared lists up to date. enqueue schedules it every 15
 * minutes while a network is connected. Each doWork runs the injected sharer, then tells the
 * message repository the lists were updated.
 */
package com.brarato.brarato2.activities.shoppinglist.management.sync.list

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Refreshes the shared shopping lists while the app is in the foreground; a failed run is retried.
 */
class ShareShoppingListsWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var sharer: ShoppingListsSharer

    @Inject
    lateinit var messages: sharedlists.AddElementToSharedShoppingListMessageRepository

    init {
        // Injection happens here, before doWork reads the lateinit fields.
        ComponentProvider.get(this).injectShareShoppingListsWorker(this)
    }

    /**
     * Any exception from sharing or notifying returns retry, which reruns this period's work with
     * backoff.
     */
    override suspend fun doWork(): Result = try {
        sharer.share()
        messages.notifySharedListsUpdated()
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }

    companion object {
        const val WORK_NAME = "share_shopping_lists"

        fun enqueue(workManager: WorkManager) {
            // 15 minutes is WorkManager's shortest allowed period for periodic work.
            val request = PeriodicWorkRequestBuilder<ShareShoppingListsWorker>(15, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With KEEP, an existing schedule stays as it is, so calling enqueue again does not
            // restart the period.
            workManager.enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
