/*
 * Stores and queries which leaflet pages were seen, going through SeenPageDao and converting
 * between SeenPage and its entity with the two mappers. A save stamps the page with the current
 * time, inserts it, then reads back that leaflet's distinct page indices. Removal deletes, chunk
 * by chunk, leaflets absent from a given set and older than a deadline.
 */
package database.migrations

import app.database.entity.SeenPage
import app.database.entity.SeenPageDao
import app.logging.NonFatalLogger
import time.TimeProvider

class SeenPagesRepository(
        private val seenPageDao: SeenPageDao,
        private val seenPageEntityToSeenPageConverter: SeenPageEntityMapper,
        private val seenPageToSeenPageEntityConverter: SeenPageToEntityMapper,
        private val timeProvider: TimeProvider,
        private val nonFatalLogger: NonFatalLogger
) {
    private suspend fun insertSeenPage(leafletId: Long, pageIndex: Int, id: Long?) {
        // The id is left null so the entity mapper turns it into 0; the caller's id goes to
        // optionalId instead.
        val seenPage = SeenPage(
                id = null,
                leafletId = leafletId,
                pageIndex = pageIndex,
                seenTimestamp = timeProvider.now(),
                optionalId = id
        )
        seenPageDao.insert(seenPageToSeenPageEntityConverter.toEntity(seenPage))
    }

    suspend fun saveLeafletPageSeenAndReturnSeenStandardPagesIndices(leafletId: Long, pageIndex: Int, optionalId: Long?): Set<Int> {
        insertSeenPage(leafletId, pageIndex, optionalId)
        return getSeenPagesIndices(leafletId)
    }

    suspend fun getSeenPagesIndices(leafletId: Long): Set<Int> {
        // Collecting into a HashSet drops duplicates, so a page seen three times counts once.
        return getSeenPageEntities(leafletId)
                .mapTo(HashSet()) { it.pageIndex }
    }

    suspend fun getLastSeenPages(limit: Int) =
            seenPageDao
                    .getLastSeenPages(limit)
                    .map(seenPageEntityToSeenPageConverter::toSeenPage)

    private suspend fun getSeenPageEntities(leafletId: Long) =
            seenPageDao.getByLeafletId(leafletId)

    // Removes chunk after chunk until a chunk smaller than chunkSize is found;
    // stops and reports when a chunk was not removed completely.
    suspend fun removeInChunkIfLeafletNonExistingAndExpired(
            existingLeafletsIds: Set<Long>,
            deadlineTimestamp: Long,
            chunkSize: Int = 950
    ) {
        // With chunkSize 950, a chunk of 950 ids loops again, while 300 ids or an empty list ends
        // the loop, since only a full chunk hints at more.
        do {
            val expiredLeafletsIds = seenPageDao.getNonExistingExpiredLeafletsIds(
                    existingLeafletsIds = existingLeafletsIds,
                    deadlineTimestamp = deadlineTimestamp,
                    chunkSize = chunkSize
            )
            val expectedRemovedCount = expiredLeafletsIds.size
            val removedCount = seenPageDao.deleteByLeafletsIds(expiredLeafletsIds)
            if (removedCount < expectedRemovedCount) {
                nonFatalLogger.reportRemoveSeenPagesIncomplete()
                return
            }
        } while (expectedRemovedCount >= chunkSize)
    }
}
