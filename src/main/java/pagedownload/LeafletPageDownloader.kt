package pagedownload

import android.content.Context
import android.net.Uri
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.brarato2.offline.utils.exceptions.OkHttpException
import com.brarato.brarato2.offline.utils.exceptions.SaveToFileException
import com.brarato.database.BlixRoomDatabase
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stores one leaflet page's image in the app's files (leaflets/<leaflet id>/<page index>) and
 * records it in downloaded_page. A refused request throws OkHttpException with its status; a file
 * that can't be written throws SaveToFileException.
 */
class LeafletPageDownloader(
    private val context: Context,
    private val okHttpClient: OkHttpClient,
    private val database: BlixRoomDatabase,
) {

    suspend fun downloadPage(page: LeafletPage, pageNumber: Int, leafletId: Long) = withContext(Dispatchers.IO) {
        val file = File(context.filesDir, "leaflets/$leafletId/$pageNumber")
        okHttpClient.newCall(Request.Builder().url(page.resource.uri).build()).execute().use { response ->
            if (!response.isSuccessful) throw OkHttpException(response.message, response.code)
            try {
                file.parentFile?.mkdirs()
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            } catch (e: IOException) {
                throw SaveToFileException(e)
            }
        }
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO downloaded_page (downloaded_leaflet_id, page_index, imageUri) VALUES (?, ?, ?)",
            arrayOf<Any>(leafletId, pageNumber, Uri.fromFile(file).toString())
        )
    }
}
