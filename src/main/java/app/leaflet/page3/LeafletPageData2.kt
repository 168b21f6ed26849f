/*
 * Input that LeafletPageCreator turns into a stored page; the description may be null.
 */
package app.leaflet.page3

import com.brarato.api.model.brand.IdWithName
import com.brarato.api.model.brand.LeafletNameIdAndAvailability

class LeafletPageData2(
    val brand: IdWithName,
    val leaflet: LeafletNameIdAndAvailability,
    val fileName: String,
    val pageNumber: Long,
    val description: String?,
)
