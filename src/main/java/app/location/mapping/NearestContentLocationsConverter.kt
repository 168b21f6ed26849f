/*
 * Converts a nearest-locations API model by passing the nearest entry and every next entry through
 * one shared details converter.
 */
package app.location.mapping

import app.location2.NearestContentLocationsDetails

import com.brarato.api.model.location.NearestContentLocationsDetailsApiModel

class NearestContentLocationsConverter(
    private val contentLocationDetailsConverter: ContentLocationDetailsConverter,
) {

    fun convert(model: NearestContentLocationsDetailsApiModel): NearestContentLocationsDetails {
        val nearest = contentLocationDetailsConverter.convert(model.nearest)
        // map keeps the order of next, and an empty list yields an empty list.
        val next = model.next.map(contentLocationDetailsConverter::convert)
        return NearestContentLocationsDetails(
            nearest = nearest,
            next = next,
        )
    }
}
