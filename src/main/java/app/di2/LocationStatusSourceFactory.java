/*
 * Supplies LocationStatusSource from LocationPreferences through
 * LocationPreferencesModule.bindLocationStatusSource, with the same inputs
 * LocationCoordinatesSaverFactory uses. Each get() resolves the provider, calls the module and
 * null-checks the result, and no instance is held.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import location.prefs.LocationPreferences;
import app.location2.LocationStatusSource;
import javax.inject.Provider;

public final class LocationStatusSourceFactory implements Factory<LocationStatusSource> {
    private final LocationPreferencesModule module;
    /**
     * Resolved on each get() call, never at construction.
     */
    private final Provider<LocationPreferences> locationPreferencesProvider;

    public LocationStatusSourceFactory(LocationPreferencesModule module, Provider<LocationPreferences> locationPreferencesProvider) {
        this.module = module;
        this.locationPreferencesProvider = locationPreferencesProvider;
    }

    public static LocationStatusSourceFactory create(LocationPreferencesModule module, Provider<LocationPreferences> locationPreferencesProvider) {
        return new LocationStatusSourceFactory(module, locationPreferencesProvider);
    }

    /**
     * Static. The module's return value always goes through Preconditions.checkNotNullFromProvides.
     */
    public static LocationStatusSource provideLocationStatusSource(LocationPreferencesModule instance, LocationPreferences locationPreferences) {
        // A null from bindLocationStatusSource surfaces as a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.bindLocationStatusSource(locationPreferences));
    }

    @Override
    public LocationStatusSource get() {
        return provideLocationStatusSource(module, locationPreferencesProvider.get());
    }
}
