/*
 * WorkManager job that sends pending shopping-list changes. enqueue schedules one run that waits
 * for a connected network. doWork calls the injected synchronizer, then tells the message
 * repository the sync finished.
 */
package com.brarato.brarato2.activities.shoppinglist.management.sync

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
 * Sends the shopping-list changes waiting for the server; a failed send is retried.
 */
class SendShoppingListActionsToSyncWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var synchronizer: ShoppingListActionsSynchronizer

    @Inject
    lateinit var messages: synchronization.ShoppingListsSynchronizationMessageRepository

    init {
        // Injection in init fills the lateinit fields before WorkManager can call doWork.
        ComponentProvider.get(this).injectSendShoppingListActionsToSyncWorker(this)
    }

    /**
     * An exception from either call returns retry, so WorkManager runs the whole job again later
     * using its backoff.
     */
    override suspend fun doWork(): Result = try {
        synchronizer.synchronize()
        messages.notifySynchronizationFinished()
        Result.success()
    } catch (e: Exception) {
        Result.retry()
    }

    companion object {
        const val WORK_NAME = "send_shopping_list_actions_to_sync"

        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequestBuilder<SendShoppingListActionsToSyncWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With REPLACE, enqueuing while a run is pending or running cancels that run, so at
            // most one exists under WORK_NAME.
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
