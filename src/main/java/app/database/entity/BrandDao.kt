package app.database.entity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** The brand_interaction_state table of MiscDatabase. */
@Dao
interface BrandDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(interactions: List<ShopInteraction>)

    /** Rows whose id is already stored are left as they are. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfAbsent(interactions: List<ShopInteraction>)

    @Query("SELECT * FROM brand_interaction_state WHERE id = :id")
    suspend fun getById(id: Long): ShopInteraction?

    @Query("SELECT id FROM brand_interaction_state")
    suspend fun getIds(): List<Long>

    @Query("SELECT id FROM brand_interaction_state WHERE favourite = 1")
    suspend fun getFavouriteIds(): List<Long>

    @Query("UPDATE brand_interaction_state SET last_fetch_time = :time WHERE id IN (:ids)")
    suspend fun updateLastFetchTime(ids: List<Long>, time: Long)

    /** The brands whose favourite state changed since it was last sent to the server. */
    @Query("SELECT * FROM brand_interaction_state WHERE favourite_synchronized = 0")
    suspend fun getFavouriteUnsynchronized(): List<ShopInteraction>

    /** Only a row still holding the sent state is marked; a change made meanwhile waits for the next send. */
    @Query("UPDATE brand_interaction_state SET favourite_synchronized = 1 WHERE id = :id AND favourite = :favourite")
    suspend fun markFavouriteSynchronized(id: Long, favourite: Boolean)

    @Query("DELETE FROM brand_interaction_state WHERE id = :id")
    suspend fun deleteById(id: Long)
}
