/*
 * Builds event objects for one shop and one leaflet that are fixed at construction, so each caller
 * passes only the values specific to its event, such as an ad id, an index or a url. The ad insert
 * events receive shop and leaflet as name then id. The leaflet and page events receive them as id
 * then name. Page indexes are shifted to one-based numbers only in the leaflet picker, page view
 * and link click events.
 */
package leaflet2

import app.events.adinsert.AdInsertClickEvent
import app.events.adinsert.AdInsertDisplayEvent
import app.events.adinsert.AdInsertVideoPlayEndEvent
import app.events.adinsert.AdInsertVideoPlayStartEvent
import app.events.page.LinkClickEvent
import app.events.page.PageViewEvent
import app.leaflet.events.LeafletCloseEvent
import app.leaflet.events.LeafletPickerPageChangeEvent
import app.leaflet.events.LeafletReadAllEvent
import app.leaflet.events.LeafletShareEvent
import com.brarato.api.model.brand.IdWithName
import com.brarato.api.model.leaflet.Leaflet

class LeafletAdFactory(
    private val shop: IdWithName,
    private val leaflet: Leaflet,
) {
    // Converts a zero-based page index into a one-based page number
    private fun pageNumber(pageIndex: Int): Long = (pageIndex + 1).toLong()

    /**
     * Produces an AdInsertClickEvent. The index is widened to Long without the +1 shift, so it
     * reaches the event exactly as the caller gave it.
     */
    fun createAdPageViewEvent(adId: String, index: Int): AdInsertClickEvent = AdInsertClickEvent(
        shop.name,
        shop.id,
        leaflet.name,
        leaflet.id,
        adId,
        index.toLong(),
    )

    /**
     * The index is already a Long and is passed through unchanged, with no page-number conversion.
     */
    fun createAdDisplayEvent(adId: String, index: Long): AdInsertDisplayEvent = AdInsertDisplayEvent(
        shop.name,
        shop.id,
        leaflet.name,
        leaflet.id,
        adId,
        index,
    )

    /**
     * Produces an AdInsertVideoPlayEndEvent that carries the playback position in seconds and the
     * wasClopped flag exactly as given.
     */
    fun createAdViewEvent(
        adId: String,
        videoCurrentPositionInSeconds: Long,
        wasClopped: Boolean,
    ): AdInsertVideoPlayEndEvent = AdInsertVideoPlayEndEvent(
        shop.name,
        shop.id,
        leaflet.name,
        leaflet.id,
        adId,
        videoCurrentPositionInSeconds,
        wasClopped,
    )

    /**
     * Produces an AdInsertVideoPlayStartEvent that carries only the ad id besides the shop and
     * leaflet fields.
     */
    fun createAdClickEvent(adId: String): AdInsertVideoPlayStartEvent = AdInsertVideoPlayStartEvent(
        shop.name,
        shop.id,
        leaflet.name,
        leaflet.id,
        adId,
    )

    /**
     * The index goes through pageNumber, so a leafletPageIndex of 0 is sent as page 1L and an
     * index of 4 as page 5L.
     */
    fun createLeafletPageEvent(leafletPageIndex: Int): LeafletPickerPageChangeEvent = LeafletPickerPageChangeEvent(
        shop.id,
        shop.name,
        leaflet.id,
        leaflet.name,
        pageNumber(leafletPageIndex),
    )

    /**
     * The open, close and share events differ only in their type, and each one carries just the
     * shop and leaflet identity.
     */
    fun createLeafletOpenEvent(): LeafletReadAllEvent = LeafletReadAllEvent(
        shop.id,
        shop.name,
        leaflet.id,
        leaflet.name,
    )

    fun createLeafletCloseEvent(): LeafletCloseEvent = LeafletCloseEvent(
        shop.id,
        shop.name,
        leaflet.id,
        leaflet.name,
    )

    fun createLeafletShareEvent(): LeafletShareEvent = LeafletShareEvent(
        shop.id,
        shop.name,
        leaflet.id,
        leaflet.name,
    )

    /**
     * The content type is always LEAFLET here, and the page number is one-based, just as in the
     * picker event.
     */
    fun createPageViewEvent(pageIndex: Int): PageViewEvent = PageViewEvent(
        shop.id,
        shop.name,
        leaflet.id,
        leaflet.name,
        pageNumber(pageIndex),
        PageViewEvent.ContentType.LEAFLET,
    )

    fun createLinkClickEvent(url: String, pageIndex: Int): LinkClickEvent = LinkClickEvent(
        url,
        shop.id,
        shop.name,
        leaflet.id,
        leaflet.name,
        pageNumber(pageIndex),
    )
}
