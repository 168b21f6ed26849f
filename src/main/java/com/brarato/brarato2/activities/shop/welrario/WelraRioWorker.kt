package com.brarato.brarato2.activities.shop.welrario

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.challenge.storage.ChallengeStorage
import app.challenge.storage.LeafletDownloadQueueDao
import app.di.ComponentProvider
import downloadstate.LeafletDownloadState
import javax.inject.Inject

/**
 * Downloads the queued leaflets for offline reading, oldest first. A leaflet leaves the queue once
 * its download ended (done, or failed for good); a retryable failure keeps it queued for a later run,
 * and low storage stops the work.
 */
class WelraRioWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    @Inject
    lateinit var leafletDownloadQueueDao: LeafletDownloadQueueDao

    @Inject
    lateinit var leafletDownloader: LeafletDownloader

    @Inject
    lateinit var downloadedLeaflets: ChallengeStorage

    init {
        ComponentProvider.get(this).injectWelraRioWorker(this)
    }

    override suspend fun doWork(): Result {
        while (true) {
            val leafletId = leafletDownloadQueueDao.getFirstQueueItem()?.leafletId ?: return Result.success()
            when (val result = leafletDownloader.downloadAndUpdateRepository(leafletId)) {
                DownloadResult.Success -> downloadedLeaflets.updateChallengeStatus(LeafletDownloadState.Done, leafletId)
                DownloadResult.Done -> Unit
                is DownloadResult.Finished -> return Result.failure()
                is DownloadResult.Failure -> if (result.isRetryable) return Result.retry()
            }
            leafletDownloadQueueDao.deleteByLeafletId(leafletId)
        }
    }

    companion object {
        private const val WORK_NAME = "welrario_leaflet_download"

        /**
         * APPEND_OR_REPLACE: a leaflet queued while a download runs is picked up after it.
         */
        fun enqueue(workManager: WorkManager) {
            val request = OneTimeWorkRequestBuilder<WelraRioWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}
