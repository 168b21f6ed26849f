/*
 * Runs the expiring-items reminder check as background work. The receiver enqueues it through
 * schedule, the worker injects its collaborators when it is constructed, and doWork shows the
 * reminder only inside the configured window and only when there are items.
 */
package raldevex

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.di.ComponentProvider
import app.logging.NonFatalLogger
import app.notifications.ExpiringShoppingListItemsModelProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.time.NotificationTimeVerifier

/**
 * Within the config's window, shows the reminder of the shopping lists' items to buy whose offers
 * end today or tomorrow; with none, nothing shows.
 */
class RaldeVexCheckWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var modelProvider: ExpiringShoppingListItemsModelProvider

    @Inject
    lateinit var notificationTimeVerifier: NotificationTimeVerifier

    @Inject
    lateinit var expiringItemsLoader: ExpiringShoppingListItemsLoader

    @Inject
    lateinit var notificationDisplayer: RaldeVexNotificationDisplayer

    @Inject
    lateinit var nonFatalLogger: NonFatalLogger

    init {
        // Injection runs in init, so every lateinit field is set before doWork reads it.
        ComponentProvider.get(this).inject(this)
    }

    /**
     * The model load and the database query run on Dispatchers.IO.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            if (notificationTimeVerifier.isAllowedTime(modelProvider.loadModel())) {
                val items = expiringItemsLoader.load()
                if (items.isNotEmpty()) notificationDisplayer.show(items)
            }
            Result.success()
        } catch (e: Exception) {
            // Any exception is logged and ends the run with failure, which WorkManager does not
            // retry; a new run starts only when schedule is called again.
            nonFatalLogger.recordException(e)
            Result.failure()
        }
    }

    companion object {
        fun schedule(workManager: WorkManager) {
            // REPLACE under one unique name keeps at most one check queued: a new call cancels an
            // unfinished run and enqueues a fresh one.
            workManager.enqueueUniqueWork(
                "expiring_shopping_list_items_check",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(RaldeVexCheckWorker::class.java).build(),
            )
        }
    }
}
