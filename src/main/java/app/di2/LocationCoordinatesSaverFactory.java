package app.di2;

import binding.BindingChecks;
import binding.BindingFactory;
import location.prefs.LocationPreferences;
import app.location2.LocationCoordinatesSaver;
import provision.InstanceProvider;

/**
 * Supplies LocationCoordinatesSaver via LocationPreferencesModule from LocationPreferences, the
 * same input LocationStatusSourceFactory uses. Nothing is cached.
 */
public final class LocationCoordinatesSaverFactory implements BindingFactory<LocationCoordinatesSaver> {
    private final LocationPreferencesModule module;
    private final InstanceProvider<LocationPreferences> locationPreferencesProvider;

    public LocationCoordinatesSaverFactory(LocationPreferencesModule module, InstanceProvider<LocationPreferences> locationPreferencesProvider) {
        this.module = module;
        this.locationPreferencesProvider = locationPreferencesProvider;
    }

    public static LocationCoordinatesSaverFactory create(LocationPreferencesModule module, InstanceProvider<LocationPreferences> locationPreferencesProvider) {
        return new LocationCoordinatesSaverFactory(module, locationPreferencesProvider);
    }

    /**
     * Static. The module result always passes through BindingChecks.checkProvided.
     */
    public static LocationCoordinatesSaver provideLocationCoordinatesSaver(LocationPreferencesModule instance, LocationPreferences locationPreferences) {
        return BindingChecks.checkProvided(instance.bindLocationCoordinatesSaver(locationPreferences));
    }

    @Override
    public LocationCoordinatesSaver get() {
        // LocationPreferences are fetched from the provider on each call.
        return provideLocationCoordinatesSaver(module, locationPreferencesProvider.get());
    }
}
