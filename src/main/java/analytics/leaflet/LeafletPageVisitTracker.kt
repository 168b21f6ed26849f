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
        pendingVisit = null
        currentTracker?.stopTracking()
    }

    /** The visit started but not yet counted: it counts from the moment its page image is shown. */
    private var pendingVisit: LeafletPageVisitData? = null

    fun startTracking(eventData: LeafletPageVisitData) {
        val tracker = if (leafletPageVisitTrackingBrandIdsProvider.getTrackingBrandIds()
                .contains(eventData.brandId)
        ) {
            trackerImpl
        } else {
            trackerNoOp
        }
        currentTracker = tracker
        pendingVisit = eventData
    }

    /**
     * The page image is on screen: the started visit begins here. Later images of the same visit
     * (sharper buckets) change nothing; a visit stopped before its image came is not reported.
     */
    fun markImageLoaded() {
        val visit = pendingVisit ?: return
        pendingVisit = null
        currentTracker?.startTracking(visit)
    }
}
