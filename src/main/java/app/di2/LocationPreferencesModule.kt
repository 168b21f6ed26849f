/*
 * Splits three location preference stores into narrow interfaces. LocationPreferences backs six of
 * them: the coordinates and city-and-postcode providers, the location, name and coordinates
 * savers, and the status source. AcceptanceCoordinatesPreferences and
 * RejectionCoordinatesPreferences each back a provider and a saver for their last recorded
 * coordinates. Each provider returns its argument upcast.
 */
package app.di2

import dagger.Module
import dagger.Provides
import app.location2.CityNameAndPostCodeProvider
import app.location2.CoordinatesLocationProvider
import app.location2.LocationCoordinatesSaver
import location.LocationNameSaver
import location.LocationSaver
import app.location2.LocationStatusSource
import location.coordinates.AcceptanceCoordinatesPreferences
import location.coordinates.LastAcceptanceCoordinatesProvider
import location.coordinates.LastAcceptanceCoordinatesSaver
import location.coordinates.LastContentChangeRejectionCoordinatesSaver
import location.coordinates.LastRejectionCoordinatesProvider
import location.coordinates.RejectionCoordinatesPreferences
import location.prefs.LocationPreferences

@Module
class LocationPreferencesModule {
    /**
     * Read side of LocationPreferences: first the coordinates, then the city name with post code.
     */
    @Provides
    fun bindCoordinatesLocationProvider(locationProvider: LocationPreferences): CoordinatesLocationProvider =
            locationProvider

    @Provides
    fun bindCityNameAndPostCodeProvider(locationProvider: LocationPreferences): CityNameAndPostCodeProvider =
            locationProvider

    /**
     * Write side for the location and its name, still backed by LocationPreferences.
     */
    @Provides
    fun bindLocationSaver(locationSaver: LocationPreferences): LocationSaver =
            locationSaver

    @Provides
    fun bindLocationNameSaver(locationSaver: LocationPreferences): LocationNameSaver =
            locationSaver

    /**
     * Accepted coordinates are read and saved through AcceptanceCoordinatesPreferences, kept apart
     * from the main location store.
     */
    @Provides
    fun bindLastAcceptanceCoordinatesProvider(locationPreferences: AcceptanceCoordinatesPreferences): LastAcceptanceCoordinatesProvider =
            locationPreferences

    @Provides
    fun bindLastAcceptanceCoordinatesSaver(locationPreferences: AcceptanceCoordinatesPreferences): LastAcceptanceCoordinatesSaver =
            locationPreferences

    @Provides
    fun bindLastRejectionCoordinatesProvider(locationPreferences: RejectionCoordinatesPreferences): LastRejectionCoordinatesProvider =
            locationPreferences

    /**
     * On the rejection side, the saver is named for content-change rejections, while the provider
     * reads the last rejection coordinates. Both resolve to RejectionCoordinatesPreferences.
     */
    @Provides
    fun bindLastContentChangeRejectionCoordinatesSaver(locationPreferences: RejectionCoordinatesPreferences): LastContentChangeRejectionCoordinatesSaver =
            locationPreferences

    @Provides
    fun bindLocationStatusSource(locationPreferences: LocationPreferences): LocationStatusSource =
            locationPreferences

    @Provides
    fun bindLocationCoordinatesSaver(locationPreferences: LocationPreferences): LocationCoordinatesSaver =
            locationPreferences
}
