/*
 * Starts the real BlixApplication under Robolectric and tracks three events through the graph's
 * main tracker. It reads what reached each tracker from ShadowLog: Firebase Analytics lines from
 * one tag, CleverTap lines from another.
 */
package analytics

import app.di.ComponentProvider
import app.leaflet.events.LeafletEnterCleverTapEvent
import app.leaflet.page.LeafletPageScaleEvent
import app.subscription.events.SubscriptionMuteEvent
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The graph's app tracker: each of the program's events reaches only the trackers bound to a type it has, with its parameters. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class AppTrackerTest {
    /**
     * Only log lines whose first word is one of these event names are compared, so other logging
     * under the same tags is ignored.
     */
    private val names = setOf("subscription_mute", "leaflet_page_scale", "leaflet_enter")

    private fun logged(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }.filter { it.substringBefore(" ") in names }

    @Test
    fun eachEventReachesOnlyTheTrackersBoundToATypeItHas() {
        val tracker = ComponentProvider.get(RuntimeEnvironment.getApplication()).getMainTracker()

        tracker.track(SubscriptionMuteEvent("milk"))
        tracker.track(LeafletPageScaleEvent(7, 2))
        tracker.track(LeafletEnterCleverTapEvent(3, "Shop", 7, "Week", null))

        // The leaflet-enter event appears only under CleverTap and the other two only under
        // Firebase. The null last argument leaves no entry among the CleverTap parameters.
        assertEquals(listOf("subscription_mute keyword=milk", "leaflet_page_scale leaflet_id=7 page_number=2"), logged("FirebaseAnalytics"))
        assertEquals(listOf("leaflet_enter {brand_id=3, brand_name=Shop, leaflet_id=7, leaflet_name=Week}"), logged("CleverTap"))
    }
}
