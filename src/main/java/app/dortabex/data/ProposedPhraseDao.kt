/*
 * Room contract for a log of shown search incentives: inserts replace on key conflict, old entries
 * are pruned by time, and recent shows are counted per phrase name.
 */
package app.dortabex.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ProposedPhraseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(show: ProposedPhraseSearchIncentiveShowEntity)

    @Query("DELETE FROM proposed_phrase_search_incentive_show WHERE show_time_in_millis < :showTimeInMillis")
    suspend fun deleteOlderThan(showTimeInMillis: Long)

    /**
     * Both bounds are strict, so a show stamped exactly at the cutoff is neither counted here nor
     * deleted by deleteOlderThan.
     */
    @Query("SELECT COUNT(*) FROM proposed_phrase_search_incentive_show WHERE phrase_name = :phraseName AND show_time_in_millis > :showTimeInMillis")
    suspend fun countRecent(phraseName: String, showTimeInMillis: Long): Int
}
