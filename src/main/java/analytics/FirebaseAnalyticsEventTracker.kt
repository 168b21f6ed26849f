package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import events.FirebaseEvent
import javax.inject.Inject
import trackers.EventTracker

/**
 * Logs an event to Firebase Analytics under its name, with its parameters as the Bundle.
 */
class FirebaseAnalyticsEventTracker @Inject constructor(
    private val firebaseAnalytics: FirebaseAnalytics
) : EventTracker<FirebaseEvent> {

    override fun track(event: FirebaseEvent) {
        val bundle = Bundle()
        event.parameters.forEach { it.putInto(bundle) }
        firebaseAnalytics.logEvent(event.name, bundle)
    }
}
