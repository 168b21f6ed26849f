package com.brarato.brarato2.activities.shoppinglist.management.sync

import androidx.work.WorkManager
import shoppinglist.ShoppingListCaller

/**
 * Starts sending the pending shopping-list changes: once on app start (sync) and each time the app
 * comes to the foreground (start); stop cancels a send that has not finished.
 */
class ShoppingListActionsToSyncWorkStarter(private val workManager: WorkManager) : ShoppingListCaller {

    fun sync() {
        SendShoppingListActionsToSyncWorker.enqueue(workManager)
    }

    override fun start() = sync()

    override fun stop() {
        workManager.cancelUniqueWork(SendShoppingListActionsToSyncWorker.WORK_NAME)
    }
}
