package app.leaflet.tracking

import analytics.leaflet.GalleryEventReporter
import app.leaflet.visit.LeafletPageVisitData
import time.TimeProvider

/**
 * Measures how long a page was visible: the time between start and stop, less the time it was paused.
 * Stopping reports the visit with that duration; a new start begins a new visit.
 */
class PageVisitTrackerImpl(
    private val reporter: GalleryEventReporter,
    private val timeProvider: TimeProvider,
) : PageVisitTracker {

    private var visit: LeafletPageVisitData? = null
    private var visibleSince: Long? = null
    private var duration = 0L

    override fun startTracking(eventData: LeafletPageVisitData) {
        visit = eventData
        duration = 0L
        visibleSince = timeProvider.now()
    }

    override fun pauseTracking() {
        visibleSince?.let { duration += timeProvider.now() - it }
        visibleSince = null
    }

    override fun resumeTracking() {
        if (visit != null && visibleSince == null) {
            visibleSince = timeProvider.now()
        }
    }

    override fun stopTracking() {
        pauseTracking()
        visit?.let { reporter.reportEvent(it, duration) }
        visit = null
    }
}
