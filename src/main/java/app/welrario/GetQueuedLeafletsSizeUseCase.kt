/*
 * Maps each download queue progress emission to its entry count.
 */
package app.welrario

import downloads.LeafletDownloadQueueRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

class GetQueuedLeafletsSizeUseCase(private val leafletDownloadQueueRepository: LeafletDownloadQueueRepository) {

    /**
     * Empty emissions are filtered out, so this flow never emits 0, and after the queue empties a
     * collector still holds the previous count.
     */
    fun execute(): Flow<Int> = leafletDownloadQueueRepository.observeProgress()
        .filter { it.isNotEmpty() }
        .map { it.size }
}
