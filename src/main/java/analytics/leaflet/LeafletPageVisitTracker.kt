package analytics.leaflet

import app.leaflet.tracking.PageVisitTracker
import app.leaflet.tracking.PageVisitTrackerImpl
import app.leaflet.tracking.PageVisitTrackerNoOp
import app.leaflet.visit.LeafletPageVisitData

/**
 * Picks the real tracker only for brands listed in the feature flags. Other brands get a no-op
 * tracker, so callers never branch.
 */
class LeafletPageVisitTracker(
    private val leafletPageVisitTrackingBrandIdsProvider: TrackingBrandIdsProvider,
    private val trackerImpl: PageVisitTrackerImpl,
    private val trackerNoOp: PageVisitTrackerNoOp
) {

    /**
     * Null until the first startTracking, so pause, resume and stop do nothing before then.
     */
    private var currentTracker: PageVisitTracker? = null

    fun pauseTracking() {
        currentTracker?.pauseTracking()
    }

    fun resumeTracking() {
        currentTracker?.resumeTracking()
    }

    fun stopTracking() {
        currentTracker?.stopTracking()
    }

    fun startTracking(eventData: LeafletPageVisitData) {
        val tracker = if (leafletPageVisitTrackingBrandIdsProvider.getTrackingBrandIds()
                .contains(eventData.brandId)
        ) {
            trackerImpl
        } else {
            trackerNoOp
        }
        currentTracker = tracker
        tracker.startTracking(eventData)
    }
}
