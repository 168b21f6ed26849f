/*
 * Room table of shopping lists. The unique index on sync_id allows at most one list per sync id,
 * while SQLite still lets any number of rows keep it null. The hashes, idempotency key and times
 * are stored as given, and this class computes none of them.
 */
package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The primary key column is sl_id, not id, so queries and joins must name sl_id.
 */
@Entity(tableName = "shopping_list", indices = [Index(value = ["sync_id"], unique = true)])
data class ShoppingList2(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "sl_id") val id: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "list_type") val listType: Int,
    @ColumnInfo(name = "sync_id") val syncId: String?,
    @ColumnInfo(name = "sync_version_hash") val syncVersionHash: String?,
    @ColumnInfo(name = "subscribers_version_hash") val subscribersVersionHash: String?,
    @ColumnInfo(name = "my_own") val myOwn: Boolean,
    @ColumnInfo(name = "last_user_usage_time_in_millis") val lastUserUsageTimeInMillis: Long,
    @ColumnInfo(name = "cleared_list_by_sync") val clearedListBySync: Boolean,
    @ColumnInfo(name = "sort_type") val sortType: Int,
    @ColumnInfo(name = "idempotency_key") val idempotencyKey: String?,
    @ColumnInfo(name = "last_save_time_in_millis") val lastSaveTimeInMillis: Long,
)
