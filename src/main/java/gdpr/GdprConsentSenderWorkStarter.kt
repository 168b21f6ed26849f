package gdpr

import androidx.work.WorkManager
import com.brarato.brarato.data.sender.GdprConsentSenderWorker

/**
 * Queues the consent send; the worker sends only when the consent was not sent yet.
 */
class GdprConsentSenderWorkStarter(private val workManager: WorkManager) {

    fun start() {
        GdprConsentSenderWorker.enqueue(workManager)
    }
}
