package com.brarato.api.model.leaflet

import com.brarato.api.model.common.Image

/** A leaflet of a shop as the server serves it inside the shop. */
data class Leaflet(
    val id: Long,
    val name: String,
    val thumbnail: Image,
    val availabilityPeriod: OptionalAvailabilityPeriod,
    val pages: List<LeafletPage>,
    val hasAlcohol: Boolean,
    val previousIds: List<Long>,
    /** Addresses to call when the leaflet's cover is shown. */
    val coverImpressionPixels: List<String> = emptyList(),
    /** The leaflets its last page promotes. */
    val lastPage: LastPage? = null,
) {
    val startDateTimestampInSeconds: Long?
        get() = availabilityPeriod.startDate?.time?.div(1000)

    val endDateTimestampInSeconds: Long?
        get() = availabilityPeriod.endDate?.time?.div(1000)

    val hasClickUrl: Boolean
        get() = pages.any { !it.clickUrl.isNullOrBlank() }

    /** The indices of the leaflet's own pages (what reading it fully means). */
    val standardLeafletPagesIndicesSet: Set<Int>
        get() = pages.indices.toSet()

    fun getPage(pageIndex: Int): LeafletPage? = pages.getOrNull(pageIndex)

    fun getPageImageResource(pageIndex: Int): Image = pages[pageIndex].resource
}
