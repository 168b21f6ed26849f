/*
 * Declares the Room queries on the seen_page table, and SeenPageDaoImpl carries them out. Every
 * method suspends, so callers run them from a coroutine.
 */
package app.database.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SeenPageDao {
    @Insert
    suspend fun insert(seenPage: SeenPageEntity)

    /**
     * The subquery keeps one row per leaflet, the row with the largest id. Those rows are sorted
     * newest seen_timestamp first and cut to limit rows.
     */
    @Query("SELECT * FROM seen_page WHERE id IN (SELECT MAX(id) FROM seen_page GROUP BY leaflet_id) ORDER BY seen_timestamp DESC LIMIT :limit")
    suspend fun getLastSeenPages(limit: Int): List<SeenPageEntity>

    @Query("SELECT * FROM seen_page WHERE leaflet_id = :leafletId")
    suspend fun getByLeafletId(leafletId: Long): List<SeenPageEntity>

    /**
     * Leaflets no longer served whose pages expired before the deadline, at most chunkSize of them.
     */
    @Query("SELECT DISTINCT leaflet_id FROM seen_page WHERE leaflet_id NOT IN (:existingLeafletsIds) AND expiration_timestamp < :deadlineTimestamp LIMIT :chunkSize")
    suspend fun getNonExistingExpiredLeafletsIds(existingLeafletsIds: Set<Long>, deadlineTimestamp: Long, chunkSize: Int): List<Long>

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM seen_page WHERE leaflet_id IN (:leafletsIds)")
    suspend fun deleteByLeafletsIds(leafletsIds: List<Long>): Int
}
