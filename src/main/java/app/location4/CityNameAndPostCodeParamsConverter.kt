/*
 * Builds the city_name and post_code parameter map, using empty strings when the location or
 * either field is null.
 */
package app.location4

import converter.Converter
import app.location2.CityNameAndPostCode

class CityNameAndPostCodeParamsConverter : Converter<Any?, Any> {
    fun toCleverTapParams(cityNameAndPostCode: CityNameAndPostCode?): Map<String, Any> {
        val cityName = cityNameAndPostCode?.cityName ?: ""
        val postCode = cityNameAndPostCode?.postCode ?: ""
        return mapOf(
            "city_name" to cityName,
            "post_code" to postCode
        )
    }

    /**
     * The input is cast, so a non-null value of any other type throws ClassCastException.
     */
    override fun convert(input: Any?): Any =
        toCleverTapParams(input as CityNameAndPostCode?)
}
