/*
 * Starts, on a shared application coroutine scope, the repository's chunked removal of seen pages
 * for leaflets not in the given set, using the current time as deadline, without waiting for it.
 */
package database.migrations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import time.TimeProvider

class SeenPagesRemover(
        private val seenPagesRepository: SeenPagesRepository,
        private val timeProvider: TimeProvider,
        private val applicationScope: CoroutineScope
) {
    fun removeIfLeafletNonExistingAndExpiredAsync(existingLeafletsIds: Set<Long>) {
        applicationScope.launch {
            seenPagesRepository.removeInChunkIfLeafletNonExistingAndExpired(existingLeafletsIds, timeProvider.now())
        }
    }
}
