/*
 * Classifies what location data is stored: both city details and coordinates, coordinates only, or
 * neither. City details without coordinates count as NoLocationSaved, because the coordinates
 * check decides every case that is not empty.
 */
package app.location2

internal class LocationStateProvider(
    private val cityNameAndPostCodeProvider: CityNameAndPostCodeProvider,
    private val contentLocationCoordinatesProvider: CoordinatesLocationProvider,
) {
    fun resolveState(): SavedLocationState {
        val saveByUserGeo = contentLocationCoordinatesProvider.contentLocation
        val savedLocation = cityNameAndPostCodeProvider.cityNameAndPostCode

        return when {
            savedLocation != null && saveByUserGeo != null -> {
                SavedLocationState.AllLocationDetailsSaved(savedLocation.cityName, savedLocation.postCode, saveByUserGeo)
            }
            saveByUserGeo != null -> {
                SavedLocationState.OnlyContentLocationCoordinatesSaved(saveByUserGeo)
            }
            else -> SavedLocationState.NoLocationSaved
        }
    }
}
