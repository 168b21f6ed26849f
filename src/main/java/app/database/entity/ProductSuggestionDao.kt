/*
 * Room DAO for product_suggestion: an exact lookup, a LIKE search whose wildcards come from the
 * caller, a single insert and update, and a bulk insert that skips conflicts. insertAll is not
 * suspending, so it runs on the calling thread.
 */
package app.database.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import products.ProductSuggestion

@Dao
interface ProductSuggestionDao {
    /**
     * query is back-quoted because it is an SQLite keyword.
     */
    @Query("SELECT * FROM product_suggestion WHERE `query` = :query")
    suspend fun findByQuery(query: String): List<ProductSuggestion>

    /**
     * The most used first, then the most recently used.
     */
    @Query("SELECT * FROM product_suggestion WHERE `query` LIKE :query ORDER BY count DESC, last_used DESC LIMIT :limit")
    suspend fun searchByQuery(query: String, limit: Int): List<ProductSuggestion>

    @Insert
    suspend fun insert(suggestion: ProductSuggestion)

    @Update
    suspend fun update(suggestion: ProductSuggestion)

    /**
     * A query already stored keeps its row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(suggestions: List<ProductSuggestion>)
}
