package marketing

import androidx.work.WorkManager
import com.brarato.brarato2.activities.main.clevertapidsender.UserUpdateSenderWorker

/** Queues sending the user's CleverTap update to the server (UserUpdateSenderWorker) once the main feed is shown. */
class CleverTapUpdater(private val workManager: WorkManager) {
    fun update() = UserUpdateSenderWorker.enqueueWork(workManager)
}
