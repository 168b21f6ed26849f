/*
 * Builds a screen-displayed analytics event from the activity source, with the source value chosen
 * by the resolver, and hands the event to the app tracker.
 */
package dortabex

import app.subscription.events.SubscribedResultScreenDisplayedEvent
import analytics.AppTracker
import com.brarato.brarato2.activities.deeplink.source.ActivitySource

class SubscribedResultSourceTracker(
    private val subscribedResultSourceFromActivitySourceResolver: SubscribedResultSourceResolver,
    private val mainAppTracker: AppTracker,
) {

    fun trackActivitySource(source: ActivitySource?) {
        val event = SubscribedResultScreenDisplayedEvent(subscribedResultSourceFromActivitySourceResolver.resolve(source))
        mainAppTracker.track(event)
    }
}
