/*
 * Room contract for per-phrase offer results: rows are added without overwriting existing keys,
 * flagged seen in batches for one phrase, and purged once their publish end time falls below a
 * cutoff.
 */
package app.dortabex.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PhraseResultDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(entities: List<PhraseResultDataEntity>)

    @Query("UPDATE phrase_results_data SET seen = 1 WHERE subscription_offer_id IN (:subscriptionOfferIds) AND phrase_uuid = :phraseUuid")
    suspend fun markSeen(phraseUuid: String, subscriptionOfferIds: List<String>)

    @Query("DELETE FROM phrase_results_data WHERE publish_end_time < :publishEndTime")
    suspend fun deleteOlderThan(publishEndTime: Long)
}
