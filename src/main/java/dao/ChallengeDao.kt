/*
 * Declares the queue operations Room implements: add one entry, read all in ascending id order,
 * and delete by a list of ids or everything.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.brarato.dortavia.challenge.database.model.ChallengeProgressQueue

/**
 * Room DAO of the `challenge_progress_queue` table of DortaviaDatabase.
 */
@Dao
interface ChallengeDao {
    @Insert
    suspend fun insert(entry: ChallengeProgressQueue)

    @Query("SELECT * FROM challenge_progress_queue ORDER BY id")
    suspend fun getAll(): List<ChallengeProgressQueue>

    /**
     * SQLite treats an empty IN list as matching no rows.
     */
    @Query("DELETE FROM challenge_progress_queue WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM challenge_progress_queue")
    suspend fun deleteAll()
}
