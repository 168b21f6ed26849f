package app.challenge.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import downloadstate.LeafletDownloadState

/**
 * A leaflet kept for offline reading, with the end of its validity and its download state.
 */
@Entity(tableName = "downloaded_leaflet")
data class LeafletDownload(
    @PrimaryKey @ColumnInfo(name = "leaflet_id") val leafletId: Long,
    val expirationDateTimestampInSeconds: Long?,
    @ColumnInfo(name = "status") val state: LeafletDownloadState,
)
