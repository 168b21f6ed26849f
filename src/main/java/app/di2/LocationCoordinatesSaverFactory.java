/*
 * Supplies LocationCoordinatesSaver by passing LocationPreferences from a provider into
 * LocationPreferencesModule.bindLocationCoordinatesSaver. LocationStatusSourceFactory takes the
 * same module and input type, so the saver and the status source are both built over
 * LocationPreferences. Each get() repeats the provider and module calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import location.prefs.LocationPreferences;
import app.location2.LocationCoordinatesSaver;
import javax.inject.Provider;

public final class LocationCoordinatesSaverFactory implements Factory<LocationCoordinatesSaver> {
    private final LocationPreferencesModule module;
    /**
     * Only stored here. It is resolved in get(), never at construction.
     */
    private final Provider<LocationPreferences> locationPreferencesProvider;

    public LocationCoordinatesSaverFactory(LocationPreferencesModule module, Provider<LocationPreferences> locationPreferencesProvider) {
        this.module = module;
        this.locationPreferencesProvider = locationPreferencesProvider;
    }

    public static LocationCoordinatesSaverFactory create(LocationPreferencesModule module, Provider<LocationPreferences> locationPreferencesProvider) {
        return new LocationCoordinatesSaverFactory(module, locationPreferencesProvider);
    }

    /**
     * Static. The module result always passes through Preconditions.checkNotNullFromProvides.
     */
    public static LocationCoordinatesSaver provideLocationCoordinatesSaver(LocationPreferencesModule instance, LocationPreferences locationPreferences) {
        // Throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindLocationCoordinatesSaver(locationPreferences));
    }

    @Override
    public LocationCoordinatesSaver get() {
        return provideLocationCoordinatesSaver(module, locationPreferencesProvider.get());
    }
}
