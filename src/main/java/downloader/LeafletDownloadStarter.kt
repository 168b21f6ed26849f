package downloader

import app.challenge.storage.DownloadProgress
import app.challenge.storage.LeafletDownloadQueueDao
import firebase.ForegroundSyncStarter

/** Queues a leaflet for offline reading and starts the download worker on the queue. */
class LeafletDownloadStarter(
    private val leafletDownloadQueueDao: LeafletDownloadQueueDao,
    private val downloadWorkerStarter: ForegroundSyncStarter,
) {
    suspend fun start(leafletId: Long) {
        leafletDownloadQueueDao.insertQueueItem(DownloadProgress(leafletId = leafletId))
        downloadWorkerStarter.start()
    }
}
