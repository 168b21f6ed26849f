/*
 * Maps the optional activity source to a DortaBex source through the injected mapper and tracks a
 * SubscribedScreenDisplayedEvent that carries it. A null source is handed to the mapper as is.
 */
package talvilor

import app.subscription.events.SubscribedScreenDisplayedEvent
import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import analytics.AppTracker

class TrackDortaBexSourceUseCase(
    private val dortaBexSourceFromActivitySourceResolver: DortaBexSourceMapper,
    private val mainAppTracker: AppTracker,
) {
    fun execute(source: ActivitySource?) {
        mainAppTracker.track(SubscribedScreenDisplayedEvent(dortaBexSourceFromActivitySourceResolver.mapSource(source)))
    }
}
