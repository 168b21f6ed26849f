package trackers

import android.app.Application
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import events.FacebookEvent
import javax.inject.Inject

/**
 * Logs an event to Facebook's app events under its name, with its parameters as the Bundle.
 */
class FacebookEventTracker @Inject constructor(
    private val application: Application,
) : EventTracker<FacebookEvent> {

    private val logger by lazy { AppEventsLogger.newLogger(application) }

    override fun track(event: FacebookEvent) {
        val bundle = Bundle()
        event.parameters.forEach { it.putInto(bundle) }
        logger.logEvent(event.name, bundle)
    }
}
