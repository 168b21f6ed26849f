package analytics

import eventtypes.NamedEvent
import trackers.CompositeAppTracker

/**
 * The one tracker the app's screens and use cases call; the composite decides which services
 * receive an event.
 */
class AppTracker(private val compositeAppTracker: CompositeAppTracker) {

    fun track(event: NamedEvent) {
        compositeAppTracker.track(event)
        logging.Logger.log(event)
    }
}
