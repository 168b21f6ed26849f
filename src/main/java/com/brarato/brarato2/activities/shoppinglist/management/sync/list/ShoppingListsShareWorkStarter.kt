package com.brarato.brarato2.activities.shoppinglist.management.sync.list

import androidx.work.WorkManager

/**
 * Keeps the shared lists refreshing while the app is in the foreground.
 */
class ShoppingListsShareWorkStarter(private val workManager: WorkManager) : ShoppingListShareStarter {

    override fun start() {
        ShareShoppingListsWorker.enqueue(workManager)
    }

    override fun stop() {
        workManager.cancelUniqueWork(ShareShoppingListsWorker.WORK_NAME)
    }
}
