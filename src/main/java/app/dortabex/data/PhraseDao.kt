/*
 * Declares the Room queries for the phrase table, keyed by phrase_uuid. It covers one-shot reads
 * and a count, a live Flow of every row, a replace-on-conflict insert, an update, and deletion by
 * one or many uuids.
 */
package app.dortabex.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the `phrase` table of BlixRoomDatabase. A phrase is looked up by its uuid.
 */
@Dao
interface PhraseDao {
    @Query("SELECT * FROM phrase")
    suspend fun getAllPhrases(): List<PhraseEntity>

    /**
     * Returns the phrase_uuid column, one string per row.
     */
    @Query("SELECT phrase_uuid FROM phrase")
    suspend fun getPhraseNames(): List<String>

    /**
     * Returns null when no row has this uuid.
     */
    @Query("SELECT * FROM phrase WHERE phrase_uuid = :name")
    suspend fun getPhrase(name: String): PhraseEntity?

    @Query("SELECT COUNT(*) FROM phrase")
    suspend fun countPhrases(): Int

    /**
     * Runs the same query as getPhrase and likewise returns null when nothing matches.
     */
    @Query("SELECT * FROM phrase WHERE phrase_uuid = :name")
    suspend fun findPhrase(name: String): PhraseEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun savePhrase(phrase: PhraseEntity)

    /**
     * Changes the row whose key matches the entity and changes nothing if there is none. Unlike
     * savePhrase, it never inserts a row.
     */
    @Update
    suspend fun updatePhrase(phrase: PhraseEntity)

    /**
     * Emits the full table again after each change to phrase.
     */
    @Query("SELECT * FROM phrase")
    fun observePhrases(): Flow<List<PhraseEntity>>

    @Query("DELETE FROM phrase")
    suspend fun deleteAll()

    @Query("DELETE FROM phrase WHERE phrase_uuid = :name")
    suspend fun deletePhrase(name: String)

    /**
     * Deletes every row whose uuid is in the list; uuids with no row are ignored.
     */
    @Query("DELETE FROM phrase WHERE phrase_uuid IN (:names)")
    suspend fun deletePhrases(names: List<String>)
}
