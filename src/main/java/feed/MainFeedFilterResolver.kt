package feed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brarato.brarato.data.database.model.brand.ShopEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the `brand` table of BlixRoomDatabase; its leaflet lists are stored as JSON through the provided LeafletsConverter.
 */
@Dao
interface MainFeedFilterResolver {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(shops: List<ShopEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shop: ShopEntity): Long

    @Query("SELECT brand_id FROM brand")
    fun observeIds(): Flow<List<Long>>

    @Query("SELECT * FROM brand")
    suspend fun getAll(): List<ShopEntity>
}
