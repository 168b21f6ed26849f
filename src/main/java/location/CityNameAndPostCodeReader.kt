/*
 * Exposes a city name and a post code, either of which may be null.
 */
package location

interface CityNameAndPostCodeReader {
    val cityName: String?
    val postCode: String?
}
