package app.auth.session

import androidx.work.WorkManager

/**
 * Stops a synchronization that runs as unique work under [workName]: a pending or running send is cancelled.
 */
class UniqueWorkSynchronizationStopper(private val workManager: WorkManager, private val workName: String) : SynchronizationStopper {
    override fun stop() {
        workManager.cancelUniqueWork(workName)
    }
}
