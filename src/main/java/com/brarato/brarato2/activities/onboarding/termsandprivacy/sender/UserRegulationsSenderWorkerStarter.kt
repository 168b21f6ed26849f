package com.brarato.brarato2.activities.onboarding.termsandprivacy.sender

import androidx.work.WorkManager

/** Queues the send of the accepted regulations; the worker sends only while a send is pending. */
class UserRegulationsSenderWorkerStarter(private val workManager: WorkManager) {

    fun start() {
        UserRegulationsSenderWorker.enqueue(workManager)
    }
}
