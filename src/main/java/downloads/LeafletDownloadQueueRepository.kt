package downloads

import app.challenge.storage.DownloadProgress
import app.challenge.storage.LeafletDownloadQueueDao
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * The offline download queue: the leaflets waiting to be downloaded.
 */
class LeafletDownloadQueueRepository @Inject constructor(private val leafletDownloadQueueDao: LeafletDownloadQueueDao) {

    fun observeProgress(): Flow<List<DownloadProgress>> = leafletDownloadQueueDao.getAllQueueItems()

    /**
     * Emits null while the leaflet is not queued.
     */
    fun observeDownloadProgress(leafletId: Long): Flow<DownloadProgress?> =
        leafletDownloadQueueDao.getQueueItemByLeafletId(leafletId)
}
