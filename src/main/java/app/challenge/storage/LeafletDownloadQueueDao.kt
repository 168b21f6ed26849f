/*
 * Room access to the leaflet_download_queue table, read in id order, with rows removed or observed
 * by leaflet id and two reads exposed as Flows.
 */
package app.challenge.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LeafletDownloadQueueDao {

    /**
     * With IGNORE, a conflicting insert is skipped and Room returns -1 instead of a row id.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertQueueItem(item: DownloadProgress): Long

    /**
     * Returns null when the queue is empty, otherwise the row with the smallest id.
     */
    @Query("SELECT * FROM leaflet_download_queue ORDER BY id LIMIT 1")
    suspend fun getFirstQueueItem(): DownloadProgress?

    @Query("SELECT * FROM leaflet_download_queue")
    fun getAllQueueItems(): Flow<List<DownloadProgress>>

    @Query("DELETE FROM leaflet_download_queue WHERE leaflet_id = :leafletId")
    suspend fun deleteByLeafletId(leafletId: Long)

    @Query("SELECT * FROM leaflet_download_queue WHERE leaflet_id = :leafletId")
    fun getQueueItemByLeafletId(leafletId: Long): Flow<DownloadProgress?>
}
