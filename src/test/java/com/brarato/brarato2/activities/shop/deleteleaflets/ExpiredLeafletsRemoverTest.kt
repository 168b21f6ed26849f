/*
 * Runs DeleteLeafletsWorker directly over the app's Room database, seeded with three downloaded
 * leaflets and two page files. The second LeafletDownload value decides each outcome: per the
 * assertions, 100 counts as expired, 4_000_000_000 as still valid, and null never expires. The
 * worker must remove the expired leaflet's row, its downloaded_page row and its file, and leave
 * the others.
 */
package com.brarato.brarato2.activities.shop.deleteleaflets

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.challenge.storage.LeafletDownload
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import downloads.DownloadedPageRepository
import downloadstate.LeafletDownloadState
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The removal worker MainActivity schedules: expired offline leaflets go with their page files; valid and open-ended ones stay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ExpiredLeafletsRemoverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = ComponentProvider.get(context).getBlixRoomDatabase()

    @Test
    fun theWorkerRemovesOnlyExpiredLeaflets() = runBlocking {
        val leaflets = db.challengeStorage()
        leaflets.insertChallenge(LeafletDownload(1, 100, LeafletDownloadState.Done))
        leaflets.insertChallenge(LeafletDownload(2, 4_000_000_000, LeafletDownloadState.Done))
        leaflets.insertChallenge(LeafletDownload(3, null, LeafletDownloadState.Done))
        val expiredPage = File(context.filesDir, "1_0.jpg").apply { writeText("x") }
        val keptPage = File(context.filesDir, "2_0.jpg").apply { writeText("x") }
        // The INSERT has no column list, so the values must follow downloaded_page's column order;
        // each path binds to the matching placeholder.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO downloaded_page VALUES (1, 0, ?), (2, 0, ?)", arrayOf(expiredPage.path, keptPage.path)
        )

        // doWork is called straight from runBlocking, so no WorkManager scheduling or constraints
        // are involved.
        assertEquals(ListenableWorker.Result.success(), TestListenableWorkerBuilder<DeleteLeafletsWorker>(context).build().doWork())

        // orEmpty covers a null emission, and sorting makes the check independent of row order.
        assertEquals(listOf(2L, 3L), leaflets.observeChallenges().first().orEmpty().map { it.leafletId }.sorted())
        // The expired leaflet keeps no page rows, and its file goes too, while leaflet 2's file
        // stays.
        assertEquals(emptyList<Any>(), DownloadedPageRepository(db).getDownloadedPages(1))
        assertFalse(expiredPage.exists())
        assertTrue(keptPage.exists())
    }
}
