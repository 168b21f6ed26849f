/*
 * Tests leaflet rules with a clock the test controls. They cover marking pages seen until every
 * standard page of a leaflet is seen, the expiration status worked out from start and end times,
 * and the last page's promoted leaflets and page offers. Those last two are loaded from the
 * StandInServerRule server through the application graph's repository. The clock reads the mutable
 * now field, so a test sets now before it calls code that reads the clock.
 */
package com.brarato.brarato2.activities.display.leaflet.fragment.page

import androidx.room.Room
import app.di.ComponentProvider
import app.di.leaflet.GetPromotedLeafletsOnLastPageUseCase
import app.di.leaflet.PromotedLeafletOnLastPageCreator
import app.logging.NonFatalLogger
import com.brarato.api.model.leaflet.LastPage
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatus
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletExpirationStatusProvider
import com.brarato.brarato2.application.BlixApplication
import com.brarato.database.MiscDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import database.migrations.SeenPageEntityMapper
import database.migrations.SeenPageToEntityMapper
import database.migrations.SeenPagesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import leaflet.usecase.GetPageIsReadFullUseCase
import leaflet.usecase.WasLeafletFullySeenEvaluator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pageimage.SmallestBucketProvider
import server.StandInServerRule
import time.TimeProvider

/**
 * The rules the leaflet screen rests on (read full, expiration status) and the last page's promoted leaflets from the
 * server stand-in through the graph's repository, an unknown one kept bare (the viewer's job tests, LeafletActivityTest and LeafletToolsTest, reach
 * the end page's recommendations and the page picker).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class LeafletPagesFromServerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Milliseconds; the expiration test replaces the value, and the read-full test keeps 5000.
     */
    private var now = 5_000L
    private val clock = object : TimeProvider() { override fun now() = now }

    @Test
    fun aLeafletIsReadFullOnceEveryStandardPageWasSeen() = runBlocking {
        // A fresh in-memory Room database for this test, with main-thread queries allowed because
        // runBlocking runs on the test thread.
        val db = Room.inMemoryDatabaseBuilder(context, MiscDatabase::class.java).allowMainThreadQueries().build()
        val seenPages = SeenPagesRepository(db.seenPageDao(), SeenPageEntityMapper(), SeenPageToEntityMapper(), clock, NonFatalLogger(FirebaseCrashlytics.getInstance()))
        val useCase = GetPageIsReadFullUseCase(seenPages, WasLeafletFullySeenEvaluator(), Dispatchers.IO)

        // Page 0 of leaflet 11 is seen while the standard pages are {0, 1}, so the leaflet is not
        // yet read full.
        assertEquals(false, useCase.saveLeafletPageSeenAndReturnIsAllStandardLeafletPagesSeen(11, null, 0, setOf(0, 1)).getOrThrow())
        // Page 1 now joins the stored page 0 and covers {0, 1}, so the answer turns true; this
        // depends on the first call's save.
        assertEquals(true, useCase.saveLeafletPageSeenAndReturnIsAllStandardLeafletPagesSeen(11, 7, 1, setOf(0, 1)).getOrThrow())
        db.close()
    }

    @Test
    fun expirationStatusCountsCalendarDaysAndTheLastDay() {
        val day = 24 * 3600L
        // Day 10 plus one hour in milliseconds: 864_000_000 + 3_600_000 = 867_600_000, so
        // nowSeconds is 867_600.
        now = 1_000 * 10 * day + 1_000 * 3600
        val provider = LeafletExpirationStatusProvider(clock)
        val nowSeconds = now / 1000

        // Start and end are in seconds. A start exactly one day ahead is tomorrow, and three days
        // ahead is StartInXDays(3).
        assertEquals(LeafletExpirationStatus.StartTomorrow, provider.getExpirationStatus(nowSeconds + day, null))
        assertEquals(LeafletExpirationStatus.StartInXDays(3), provider.getExpirationStatus(nowSeconds + 3 * day, null))
        // A leaflet that started a day ago and ends in one hour is in its last 24 hours; one
        // ending in two days is Current.
        assertEquals(LeafletExpirationStatus.Last24Hours, provider.getExpirationStatus(nowSeconds - day, nowSeconds + 3600))
        assertEquals(LeafletExpirationStatus.Current, provider.getExpirationStatus(nowSeconds - day, nowSeconds + 2 * day))
        // With neither a start nor an end there is no status.
        assertNull(provider.getExpirationStatus(null, null))
    }

    @Test
    fun theLastPagePromotesKnownLeafletsAndKeepsAnUnknownOneBare() = runBlocking {
        val graph = ComponentProvider.get(context)
        val repository = graph.getLeafletAndAdInsertRepository()
        // Built from the graph's own bucket and time providers, so the expected bare entry below
        // can be made the same way.
        val promotedCreator = PromotedLeafletOnLastPageCreator(SmallestBucketProvider(graph.getBucketProvider()), LeafletExpirationStatusProvider(graph.getTimeProvider()))

        // Asks for leaflet 21 at position 0 and leaflet 99 at position 1, and expects that order
        // kept in the result.
        val promoted = GetPromotedLeafletsOnLastPageUseCase(repository, promotedCreator, Dispatchers.IO)(
            LastPage(listOf(LastPage.PromotedLeafletInfo(21, 0), LastPage.PromotedLeafletInfo(99, 1)))
        )
        val offersOnPage = repository.getLeafletPageDetails(11, 1).offers

        assertEquals(listOf(21L, 99L), promoted.map { it.leafletId })
        // Leaflet 21 gets its shop's logo as a URL under the server's base URL.
        assertEquals("${standIn.server.baseUrl}img/shop-2.png", promoted[0].brandLogoUri)
        // Leaflet 99 is unknown to the server, so its entry must equal what the creator makes from
        // 1 and 99 alone.
        assertEquals(promotedCreator.create(1, 99), promoted[1])
        // Page 1 of leaflet 11 yields exactly one offer, carrying that leaflet id and page index.
        assertEquals(listOf(11L to 1), offersOnPage.map { it.leafletId to it.pageIndex })
    }
}
