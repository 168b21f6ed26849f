/*
 * Queues the app-installed upload at most once per gate instance, and only while the session count
 * is one or lower.
 */
package com.brarato.dortavia.challenge.progress.worker

import androidx.work.WorkManager
import offers.ChallengeAppInstalledSenderWorkerStarter
import sessions.NumberOfSessionsProvider
import javax.inject.Inject

class ChallengeAppInstalledSessionGate @Inject constructor(
    private val workManager: WorkManager,
    private val numberOfSessionProvider: NumberOfSessionsProvider
) : ChallengeAppInstalledSenderWorkerStarter {
    // apps install entry is allowed when this is the first app open
    private var sessionGateOpen = false

    override fun onChallengeAppInstalled(userChallengeUuid: String) {
        // With numberOfSessions at 1, the first call enqueues and later calls return here; with 2
        // or more, nothing is queued.
        if (numberOfSessionProvider.numberOfSessions > 1 || sessionGateOpen) return

        sessionGateOpen = true

        ChallengeAppInstallSenderWorker.enqueue(workManager, userChallengeUuid)
    }
}
