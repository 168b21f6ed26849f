/*
 * Exposes the WorkManager status of the notification config worker as a Flow that emits true once
 * the first reported work item has reached a finished state.
 */
package app.startup

import androidx.lifecycle.asFlow
import androidx.work.WorkManager
import com.brarato.brarato2.fragments.dialogs.configuration.worker.FetchNotificationConfigWorker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationConfigWorkerFinishedUseCase(private val workManager: WorkManager) {

    /**
     * An empty work list maps to false. isFinished covers succeeded, failed and cancelled, so true
     * does not mean success.
     */
    fun observeNotificationConfigWorkerFinished(): Flow<Boolean> = FetchNotificationConfigWorker.observeWorkInfo(workManager)
        .asFlow()
        .map { workInfoList -> workInfoList.firstOrNull()?.state?.isFinished ?: false }
}
