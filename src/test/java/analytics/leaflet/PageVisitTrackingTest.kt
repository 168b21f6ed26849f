/*
 * Runs a page-visit tracker through start, pause, resume and two stops against a hand-set clock,
 * then checks the one event line Firebase Analytics writes under its log tag, as ShadowLog
 * captures it. Events pass from the tracker through GalleryEventReporter into an AppTracker, whose
 * composite sends FirebaseEvent types to the Firebase tracker.
 */
package analytics.leaflet

import analytics.AppTracker
import analytics.FirebaseAnalyticsEventTracker
import app.gallery.GalleryType
import app.leaflet.tracking.PageVisitTrackerImpl
import app.leaflet.visit.LeafletPageVisitData
import com.google.firebase.analytics.FirebaseAnalytics
import events.FirebaseEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import time.TimeProvider
import trackers.CompositeAppTracker

@RunWith(RobolectricTestRunner::class)
class PageVisitTrackingTest {

    /**
     * A TimeProvider whose now() returns whatever the test last stored in time, so each measured
     * span is exact.
     */
    private class Clock : TimeProvider() {
        var time = 0L
        override fun now() = time
    }

    @Test
    fun aVisitIsReportedOnceWithItsVisibleTimeAndItsGallery() {
        val clock = Clock()
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val appTracker = AppTracker(
            CompositeAppTracker.Builder().add(FirebaseEvent::class.java, FirebaseAnalyticsEventTracker(firebase)).build()
        )
        val tracker = PageVisitTrackerImpl(GalleryEventReporter(appTracker, GalleryTypeMapper()), clock)

        // Visible from 0 to 3000 ms is 3000 ms, the pause from 3000 to 10000 is not counted, and
        // 10000 to 12000 adds 2000, which gives duration=5000.
        tracker.startTracking(LeafletPageVisitData(3, 40, 2, GalleryType.SUBSCRIPTION_OFFER))
        clock.time = 3_000
        tracker.pauseTracking()
        clock.time = 10_000
        tracker.resumeTracking()
        clock.time = 12_000
        tracker.stopTracking()
        // A second stop must report nothing, so the expected list holds exactly one line.
        tracker.stopTracking()

        // The arguments 3, 40 and 2 appear as brandId, leafletId and pageNumber, and
        // SUBSCRIPTION_OFFER is expected to come out of GalleryTypeMapper as
        // source=subscribed_result.
        assertEquals(
            listOf("leaflet_page_visit brandId=3 duration=5000 leafletId=40 pageNumber=2 source=subscribed_result"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg },
        )
    }
}
