/*
 * Turns a leaflet page visit and its measured duration into a LeafletPageVisitEvent for the app
 * tracker, after the mapper converts the visit's gallery type into a visit source.
 */
package analytics.leaflet

import app.leaflet.events.LeafletPageVisitEvent
import app.leaflet.visit.LeafletPageVisitData
import analytics.AppTracker

class GalleryEventReporter(private val mainAppTracker: AppTracker, private val sourceResolver: GalleryTypeMapper) {
    fun reportEvent(eventData: LeafletPageVisitData, duration: Long) {
        val source = sourceResolver.mapGalleryType(eventData.galleryType)
        mainAppTracker.track(LeafletPageVisitEvent(eventData.brandId, eventData.leafletId, eventData.pageNumber, duration, source))
    }
}
