package app.challenge.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A leaflet waiting in the offline download queue; a leaflet is queued at most once.
 */
@Entity(tableName = "leaflet_download_queue", indices = [Index(value = ["leaflet_id"], unique = true)])
data class DownloadProgress(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @ColumnInfo(name = "leaflet_id") val leafletId: Long,
)
