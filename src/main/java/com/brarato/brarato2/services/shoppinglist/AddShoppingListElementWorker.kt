/*
 * enqueue stores the element id as input data. doWork reads it back, has the processor handle the
 * stored request, and then notifies subscribers of the addition.
 */
package com.brarato.brarato2.services.shoppinglist

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.di.ComponentProvider
import javax.inject.Inject

/**
 * Adds one stored element to its shopping list off the screen that asked for it, so the addition
 * outlives that screen; a failed run is retried.
 */
class AddShoppingListElementWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var processor: ShoppingListElementAddRequestProcessor

    @Inject
    lateinit var addedElements: shoppinglistupdates.ShoppingListElementAddedUpdateSubscriber

    init {
        ComponentProvider.get(this).injectAddShoppingListElementWorker(this)
    }

    override suspend fun doWork(): Result {
        val elementId = inputData.getLong(KEY_ELEMENT_ID, -1)
        // -1 is the default when the id is missing. Such a run fails for good instead of retrying.
        if (elementId == -1L) return Result.failure()
        return try {
            processor.process(elementId)
            // This runs only when process returned without throwing.
            addedElements.notifyElementAdded(elementId)
            Result.success()
        } catch (e: Exception) {
            // Any exception, from the processor or from the notification, retries the whole run,
            // so process may see the same id again.
            Result.retry()
        }
    }

    companion object {
        private const val KEY_ELEMENT_ID = "element_id"

        fun enqueue(workManager: WorkManager, elementId: Long) {
            // This is a plain enqueue, not unique work, so enqueuing the same id twice gives two
            // runs.
            workManager.enqueue(
                OneTimeWorkRequestBuilder<AddShoppingListElementWorker>()
                    .setInputData(workDataOf(KEY_ELEMENT_ID to elementId))
                    .build()
            )
        }
    }
}
