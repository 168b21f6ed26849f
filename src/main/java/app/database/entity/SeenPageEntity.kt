/*
 * Room maps each instance to one seen_page row, taking the column names from ColumnInfo.
 */
package app.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets SeenPageDaoImpl's insert have SQLite assign the key.
 */
@Entity(tableName = "seen_page")
data class SeenPageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "leaflet_id") val leafletId: Long,
    @ColumnInfo(name = "page_index") val pageIndex: Int,
    @ColumnInfo(name = "seen_timestamp") val seenTimestamp: Long,
    @ColumnInfo(name = "optional_id") val optionalId: Long?,
)
