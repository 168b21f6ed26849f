/*
 * Adds to CityNameAndPostCodeReader a nullable property for the current city and post code.
 */
package app.location2

import location.CityNameAndPostCodeReader

interface CityNameAndPostCodeProvider : CityNameAndPostCodeReader {
    val cityNameAndPostCode: CityNameAndPostCode?
}
