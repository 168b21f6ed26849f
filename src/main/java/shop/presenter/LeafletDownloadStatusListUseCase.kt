/*
 * Maps each emission of the download queue to a fresh copy of the given leaflets, marking the
 * queued ones as in progress.
 */
package shop.presenter

import com.brarato.brarato2.model.LeafletExtended
import downloads.LeafletDownloadQueueRepository
import downloadstatus.LeafletDownloadStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The shop screen's leaflets with their download state, again on each change of the download queue. */
class LeafletDownloadStatusListUseCase(private val leafletDownloadQueueRepository: LeafletDownloadQueueRepository) {
    fun observe(leaflets: List<LeafletExtended>, register: Boolean): Flow<List<LeafletExtended>> =
        leafletDownloadQueueRepository.observeProgress().map { queue ->
            val queued = queue.mapTo(HashSet()) { it.leafletId }
            leaflets.map { leaflet ->
                val status = if (leaflet.id in queued) LeafletDownloadStatus.InProgress(0f) else leaflet.leafletDownloadStatus
                leaflet.copy(leafletDownloadStatus = status)
            }
        }
}
