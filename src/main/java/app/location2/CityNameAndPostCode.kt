/*
 * Pairs a city name with its post code; neither can be null.
 */
package app.location2

data class CityNameAndPostCode(val cityName: String, val postCode: String)
