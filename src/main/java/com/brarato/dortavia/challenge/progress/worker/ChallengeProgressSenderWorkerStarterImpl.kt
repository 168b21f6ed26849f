/*
 * Implements the progress-send starter by enqueuing ChallengeProgressSenderWorker under its unique
 * name, so repeated calls chain runs rather than overlapping.
 */
package com.brarato.dortavia.challenge.progress.worker

import androidx.work.WorkManager
import offers.ChallengeProgressSenderWorkerStarter
import javax.inject.Inject

class ChallengeProgressSenderWorkerStarterImpl @Inject constructor(private val workManager: WorkManager) :
    ChallengeProgressSenderWorkerStarter {

    override fun scheduleProgressSend() {
        ChallengeProgressSenderWorker.enqueue(workManager)
    }
}
