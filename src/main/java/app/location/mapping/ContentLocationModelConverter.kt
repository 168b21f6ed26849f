/*
 * Reduces a ContentLocation to its city name and post code, dropping the coordinates.
 */
package app.location.mapping

import app.location2.CityNameAndPostCode
import app.location2.ContentLocation

class ContentLocationModelConverter {

    fun convert(model: ContentLocation) = CityNameAndPostCode(
        model.cityName,
        model.postCode,
    )
}
