package pagedownload

import android.net.Uri
import app.di2.DatabaseModule
import app.challenge.storage.LeafletDownload
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.PageProperties
import com.brarato.brarato2.offline.utils.exceptions.OkHttpException
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpServer
import database.migration.Migration5To6
import downloads.DownloadedPageRepository
import downloadstate.LeafletDownloadState
import java.io.File
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A page image is stored for offline reading and recorded; a missing image is reported with its status. */
@RunWith(RobolectricTestRunner::class)
class LeafletPageDownloaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = DatabaseModule()
    private val db = module.provideBlixRoomDatabase(context, module.provideLeafletsConverter(Moshi.Builder().build()), Migration5To6())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/page0.jpg"
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) 3 else -1)
            if (found) exchange.responseBody.write(byteArrayOf(1, 2, 3))
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    private fun page(name: String) = LeafletPage(0, Image("http://127.0.0.1:${server.address.port}/$name"), PageProperties())

    @Test
    fun storesThePageImage() = runBlocking {
        db.challengeStorage().insertChallenge(LeafletDownload(7, null, LeafletDownloadState.Downloading))
        val downloader = LeafletPageDownloader(context, OkHttpClient(), db)

        downloader.downloadPage(page("page0.jpg"), 0, 7)
        val error = assertThrows(OkHttpException::class.java) { runBlocking { downloader.downloadPage(page("page1.jpg"), 1, 7) } }

        val stored = DownloadedPageRepository(db).getDownloadedPages(7).single()
        assertEquals(0, stored.pageNumber)
        assertEquals(listOf<Byte>(1, 2, 3), File(Uri.parse(stored.path).path!!).readBytes().toList())
        assertEquals(404, error.statusCode)
    }
}
