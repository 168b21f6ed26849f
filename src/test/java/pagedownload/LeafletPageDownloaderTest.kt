/*
 * Checks that LeafletPageDownloader throws OkHttpException carrying the HTTP status when a page
 * image is missing. It also checks that no downloaded page is stored for the leaflet. A local
 * HttpServer answers every request with 404. The database is a real Room instance built through
 * DatabaseModule, holding a download row for leaflet 7. Both the server and the database are
 * closed after each test.
 */
package pagedownload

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

/** A missing page image is reported with its status, which decides the retry (WelraRioWorkerTest stores found pages). */
@RunWith(RobolectricTestRunner::class)
class LeafletPageDownloaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = DatabaseModule()
    /**
     * Built the way the app builds it, with a Moshi-based leaflets converter and the 5-to-6
     * migration.
     */
    private val db = module.provideBlixRoomDatabase(context, module.provideLeafletsConverter(Moshi.Builder().build()), Migration5To6())
    /**
     * Port 0 lets the system pick a free port. Every path gets 404, and a length of -1 sends no
     * body.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        start()
    }

    /**
     * stop(0) closes the server without waiting for open exchanges.
     */
    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    /**
     * Each page's image URL points at the local server, so every download gets the 404.
     */
    private fun page(name: String) = LeafletPage(0, Image("http://127.0.0.1:${server.address.port}/$name"), PageProperties())

    @Test
    fun aMissingPageImageIsReportedWithItsStatusAndNotRecorded() = runBlocking {
        // A download entry for leaflet 7 exists before the download, in the Downloading state.
        db.challengeStorage().insertChallenge(LeafletDownload(7, null, LeafletDownloadState.Downloading))
        val downloader = LeafletPageDownloader(context, OkHttpClient(), db)

        // assertThrows takes a non-suspending lambda, so the suspend call needs its own
        // runBlocking.
        val error = assertThrows(OkHttpException::class.java) { runBlocking { downloader.downloadPage(page("page1.jpg"), 1, 7) } }

        // The status is carried on the exception.
        assertEquals(404, error.statusCode)
        // After the failure, leaflet 7 has no downloaded pages.
        assertEquals(emptyList<Any>(), DownloadedPageRepository(db).getDownloadedPages(7))
    }
}
