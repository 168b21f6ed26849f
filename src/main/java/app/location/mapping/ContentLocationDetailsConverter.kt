/*
 * Maps a location API model to ContentLocation, converting its coordinates through LatLngConverter
 * and copying city name and post code unchanged.
 */
package app.location.mapping

import app.location2.ContentLocation

import com.brarato.api.model.location.ContentLocationDetailsApiModel

class ContentLocationDetailsConverter(
    private val latLngConverter: LatLngConverter,
) {

    fun convert(model: ContentLocationDetailsApiModel) = ContentLocation(
        geo = latLngConverter.convert(model.geo),
        cityName = model.cityName,
        postCode = model.postCode,
    )
}
