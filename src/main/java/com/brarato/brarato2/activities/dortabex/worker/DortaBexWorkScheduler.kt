/*
 * Enqueues the DortaBex refresh worker through WorkManager, but only when the injected feature
 * gate reports it as enabled.
 */
package com.brarato.brarato2.activities.dortabex.worker

import androidx.work.WorkManager
import pelmetra.FeatureGate

class DortaBexWorkScheduler(
    private val workManager: WorkManager,
    private val dortaBexFeatureProvider: FeatureGate,
) {

    fun refreshIfEnabled() {
        if (dortaBexFeatureProvider.isEnabled) {
            RefreshDortaBexDataWorker.enqueue(workManager)
        }
    }
}
