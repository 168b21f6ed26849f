package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of brand_interaction_state (MiscDatabase): what the user did with one shop (a brand),
 * keyed by its id. Fetch times are in milliseconds, the last opening in seconds.
 */
@Entity(tableName = "brand_interaction_state")
class ShopInteraction(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "favourite") var isFavourite: Boolean,
    @ColumnInfo(name = "fully_seen_leaflets") var fullySeenLeafletsCount: Int,
    @ColumnInfo(name = "first_fetch_time") var firstFetchTime: Long,
    @ColumnInfo(name = "last_fetch_time") var lastFetchTime: Long,
    @ColumnInfo(name = "last_open_time") var lastOpenTimeInSeconds: Long?,
    @ColumnInfo(name = "favourite_synchronized") var isFavouriteSynchronized: Boolean,
)
