/*
 * Runs two download use cases against a real Room database from DatabaseModule, built on the
 * Robolectric application for each test and closed after it. One test counts leaflets in the
 * download queue; the other reads one leaflet's stored page paths.
 */
package downloads

import app.challenge.storage.DownloadProgress
import app.challenge.storage.LeafletDownload
import app.di2.DatabaseModule
import app.leaflet.fetch.GetDownloadedPagesPathsForLeafletUseCase
import app.welrario.GetQueuedLeafletsSizeUseCase
import com.squareup.moshi.Moshi
import database.migration.Migration5To6
import downloadstate.LeafletDownloadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OfflineDownloadsTest {
    private val module = DatabaseModule()
    private val db = module.provideBlixRoomDatabase(
        RuntimeEnvironment.getApplication(), module.provideLeafletsConverter(Moshi.Builder().build()), Migration5To6()
    )

    @After
    fun close() = db.close()

    @Test
    fun countsEachQueuedLeafletOnce() = runBlocking {
        val queue = db.initStatus()
        queue.insertQueueItem(DownloadProgress(leafletId = 7))
        queue.insertQueueItem(DownloadProgress(leafletId = 8))
        // Leaflet 7 is queued twice, so the count must be of distinct leaflets, not of rows.
        queue.insertQueueItem(DownloadProgress(leafletId = 7))

        // first() takes the flow's first value, which must be 2: leaflets 7 and 8.
        assertEquals(2, GetQueuedLeafletsSizeUseCase(LeafletDownloadQueueRepository(queue)).execute().first())
    }

    @Test
    fun readsThePagePathsOfOneLeaflet() = runBlocking {
        listOf(1L, 2L).forEach { db.challengeStorage().insertChallenge(LeafletDownload(it, null, LeafletDownloadState.Done)) }
        // Raw rows of leaflet id, page index and path: two pages for leaflet 1 and one for leaflet
        // 2.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO downloaded_page VALUES (1, 0, 'a'), (1, 1, 'b'), (2, 0, 'c')"
        )

        val paths = GetDownloadedPagesPathsForLeafletUseCase(DownloadedPageRepository(db), Dispatchers.IO).execute(1)

        // Only leaflet 1's pages come back, keyed by page index; leaflet 2's path c is left out.
        assertEquals(mapOf(0 to "a", 1 to "b"), paths)
    }
}
