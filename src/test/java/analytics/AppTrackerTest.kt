package analytics

import app.subscription.events.SubscriptionMuteEvent
import bindings.Binding
import com.google.firebase.analytics.FirebaseAnalytics
import eventtypes.CleverTapEvent
import eventtypes.NamedEvent
import events.FirebaseEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import trackers.CompositeAppTracker
import trackers.EventTracker

@RunWith(RobolectricTestRunner::class)
class AppTrackerTest {

    private class Recorder<T : NamedEvent> : EventTracker<T> {
        val names = mutableListOf<String>()
        override fun track(event: T) { names += event.name }
    }

    private class LeafletEnterForCleverTap : AnalyticsEvent(), CleverTapEvent {
        override val name = "leaflet_enter"
        override val parameters: List<EventParameter<*>> = listOf(LongParameter("leaflet_id", 7), BooleanParameter("offline", true))
    }

    private class ScreenOnly : NamedEvent {
        override val name = "screen"
        override val parameters: List<EventParameter<*>> = emptyList()
    }

    @Test
    fun firebaseGetsTheEventNameWithItsParameters() {
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        val appTracker = AppTracker(
            CompositeAppTracker.Builder().add(FirebaseEvent::class.java, FirebaseAnalyticsEventTracker(firebase)).build()
        )

        appTracker.track(SubscriptionMuteEvent("milk"))
        appTracker.track(LeafletEnterForCleverTap())

        assertEquals(
            listOf("subscription_mute keyword=milk", "leaflet_enter leaflet_id=7 offline=true"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
        )
    }

    @Test
    fun eachEventReachesOnlyTheTrackersBoundToATypeItHas() {
        val firebase = Recorder<FirebaseEvent>()
        val cleverTap = Recorder<CleverTapEvent>()
        val appTracker = AppTracker(
            CompositeAppTracker.Builder()
                .add(FirebaseEvent::class.java, firebase)
                .addBinding(Binding.of(CleverTapEvent::class.java, cleverTap))
                .build()
        )

        appTracker.track(SubscriptionMuteEvent("milk"))
        appTracker.track(LeafletEnterForCleverTap())
        appTracker.track(ScreenOnly())

        assertEquals(listOf("subscription_mute", "leaflet_enter"), firebase.names)
        assertEquals(listOf("leaflet_enter"), cleverTap.names)
    }
}
