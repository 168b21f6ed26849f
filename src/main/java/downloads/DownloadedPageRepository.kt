package downloads

import com.brarato.database.BlixRoomDatabase
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A page of a leaflet downloaded for offline reading: its index in the leaflet and the stored
 * image's location.
 */
data class DownloadedPage(val pageNumber: Int, val path: String)

/**
 * Reads the downloaded pages (table downloaded_page of the app's Room database).
 */
class DownloadedPageRepository @Inject constructor(private val database: BlixRoomDatabase) {

    suspend fun getDownloadedPages(leaflet: Long): List<DownloadedPage> =
        read("SELECT page_index, imageUri FROM downloaded_page WHERE downloaded_leaflet_id = ?", arrayOf(leaflet))

    suspend fun getDownloadedPage(leafletId: Long, pageNumber: Int): DownloadedPage? = read(
        "SELECT page_index, imageUri FROM downloaded_page WHERE downloaded_leaflet_id = ? AND page_index = ?",
        arrayOf(leafletId, pageNumber)
    ).firstOrNull()

    private suspend fun read(sql: String, args: Array<Any>): List<DownloadedPage> = withContext(Dispatchers.IO) {
        database.query(sql, args).use { cursor ->
            generateSequence { if (cursor.moveToNext()) DownloadedPage(cursor.getInt(0), cursor.getString(1)) else null }.toList()
        }
    }
}
