/*
 * Room data access for the current phrase results table, which links phrase ids to subscription
 * offer ids. The observers join against phrase result data and keep only unseen rows fetched at or
 * after a cutoff. The two transactional methods delete and then insert as one unit, either for the
 * whole table or for one phrase.
 */
package app.dortabex.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface CurrentPhraseResultDao {
    /**
     * Rows whose phrase id and offer id pair already exists are skipped, not replaced, so
     * duplicate pairs in the input collapse to one row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(results: List<CurrentPhraseResultEntity>)

    @Query(
        """
        SELECT current_phrase_results.*
        FROM current_phrase_results
        INNER JOIN phrase_results_data 
        ON current_phrase_results.subscription_offer_id = phrase_results_data.subscription_offer_id
        WHERE phrase_results_data.seen = 0 AND phrase_results_data.fetch_time >= :minFetchTime
    """,
    )
    /**
     * With minFetchTime 100, a result whose data has seen 0 and fetch_time 100 is kept, while
     * fetch_time 99 or seen 1 drops it; each matching data row yields its own output row.
     */
    fun observeCurrentResults(minFetchTime: Long): Flow<List<CurrentPhraseResultEntity>>

    /**
     * Observes the subscription offer ids of [phraseUuid] whose result data is unseen (`seen = 0`)
     * and was fetched at or after [minFetchTime].
     */
    @Query(
        """
        SELECT current_phrase_results.subscription_offer_id
        FROM current_phrase_results
        INNER JOIN phrase_results_data 
        ON current_phrase_results.subscription_offer_id = phrase_results_data.subscription_offer_id
        WHERE phrase_results_data.seen = 0 AND phrase_results_data.fetch_time >= :minFetchTime 
        AND current_phrase_results.phrase_uuid = :phraseUuid
    """,
    )
    fun observeSubscriptionOfferIds(phraseUuid: String, minFetchTime: Long): Flow<List<String>>

    @Query("DELETE FROM current_phrase_results")
    suspend fun deleteAll()

    @Query("DELETE FROM current_phrase_results WHERE phrase_uuid = :phraseUuid")
    suspend fun deleteByPhraseUuid(phraseUuid: String)

    @Transaction
    suspend fun deleteOldAndInsertCurrentResults(results: List<CurrentPhraseResultEntity>) {
        // Deleting first drops rows absent from the new list, so an empty list leaves the table
        // empty.
        deleteAll()
        insertAll(results)
    }

    @Transaction
    suspend fun deleteOldAndInsertCurrentResultsForPhrase(
        phraseUuid: String,
        results: List<CurrentPhraseResultEntity>,
    ) {
        // Only this phrase's rows are cleared, so results stored for other phrases stay untouched.
        deleteByPhraseUuid(phraseUuid)
        insertAll(results)
    }

    @Query("SELECT subscription_offer_id FROM current_phrase_results WHERE phrase_uuid = :phraseUuid")
    suspend fun getSubscriptionOfferIds(phraseUuid: String): List<String>
}
