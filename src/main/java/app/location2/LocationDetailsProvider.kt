package app.location2

internal class LocationDetailsProvider(
    private val cityNameAndPostCodeProvider: CityNameAndPostCodeProvider,
    private val coordinatesLocationProvider: CoordinatesLocationProvider,
) {
    /**
     * Returns null if city name, post code or coordinates is missing, so a partial location is
     * never built.
     */
    fun provide(): ContentLocation? {
        val cityName = cityNameAndPostCodeProvider.getCityName() ?: return null
        val postCode = cityNameAndPostCodeProvider.getPostCode() ?: return null
        val coordinates = coordinatesLocationProvider.getCoordinates() ?: return null
        return ContentLocation(geo = coordinates, postCode = postCode, cityName = cityName)
    }
}
