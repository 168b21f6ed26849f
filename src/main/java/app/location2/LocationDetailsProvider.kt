/*
 * Combines the stored city name, post code and coordinates into one ContentLocation, and returns
 * null as soon as any of the three is missing.
 */
package app.location2

internal class LocationDetailsProvider(
    private val cityNameAndPostCodeProvider: CityNameAndPostCodeProvider,
    private val coordinatesLocationProvider: CoordinatesLocationProvider,
) {
    fun provide(): ContentLocation? {
        val cityName = cityNameAndPostCodeProvider.cityName ?: return null
        val postCode = cityNameAndPostCodeProvider.postCode ?: return null
        val coordinates = coordinatesLocationProvider.contentLocation ?: return null
        return ContentLocation(geo = coordinates, postCode = postCode, cityName = cityName)
    }
}
