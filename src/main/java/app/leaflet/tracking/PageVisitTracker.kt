package app.leaflet.tracking

import app.leaflet.visit.LeafletPageVisitData

/**
 * Follows one visit of a leaflet page: started when the page shows, paused and resumed with the screen,
 * stopped when the page is left.
 */
interface PageVisitTracker {
    fun startTracking(eventData: LeafletPageVisitData)

    fun pauseTracking()

    fun resumeTracking()

    fun stopTracking()
}
