package app.leaflet.tracking

import app.leaflet.visit.LeafletPageVisitData

/**
 * The tracker of pages whose visits are not reported.
 */
class PageVisitTrackerNoOp : PageVisitTracker {
    override fun startTracking(eventData: LeafletPageVisitData) = Unit

    override fun pauseTracking() = Unit

    override fun resumeTracking() = Unit

    override fun stopTracking() = Unit
}
