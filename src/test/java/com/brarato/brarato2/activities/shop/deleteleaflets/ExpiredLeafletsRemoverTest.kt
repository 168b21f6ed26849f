package com.brarato.brarato2.activities.shop.deleteleaflets

import app.challenge.storage.LeafletDownload
import app.di2.DatabaseModule
import com.squareup.moshi.Moshi
import database.migration.Migration5To6
import downloads.DownloadedPageRepository
import downloadstate.LeafletDownloadState
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Expired offline leaflets go with their page files; valid and open-ended ones stay. */
@RunWith(RobolectricTestRunner::class)
class ExpiredLeafletsRemoverTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = DatabaseModule()
    private val db = module.provideBlixRoomDatabase(context, module.provideLeafletsConverter(Moshi.Builder().build()), Migration5To6())

    @After
    fun close() = db.close()

    @Test
    fun removesOnlyExpiredLeaflets() = runBlocking {
        val leaflets = db.challengeStorage()
        leaflets.insertChallenge(LeafletDownload(1, 100, LeafletDownloadState.Done))
        leaflets.insertChallenge(LeafletDownload(2, 300, LeafletDownloadState.Done))
        leaflets.insertChallenge(LeafletDownload(3, null, LeafletDownloadState.Done))
        val expiredPage = File(context.filesDir, "1_0.jpg").apply { writeText("x") }
        val keptPage = File(context.filesDir, "2_0.jpg").apply { writeText("x") }
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO downloaded_page VALUES (1, 0, ?), (2, 0, ?)", arrayOf(expiredPage.path, keptPage.path)
        )
        val pages = DownloadedPageRepository(db)

        ExpiredLeafletsRemover(leaflets, pages).removeExpired(nowInSeconds = 200)

        assertEquals(listOf(2L, 3L), leaflets.observeChallenges().first().orEmpty().map { it.leafletId }.sorted())
        assertEquals(emptyList<Any>(), pages.getDownloadedPages(1))
        assertFalse(expiredPage.exists())
        assertTrue(keptPage.exists())
    }
}
