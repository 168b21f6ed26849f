package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import location.coordinates.RejectionCoordinatesPreferences;
import location.coordinates.LastContentChangeRejectionCoordinatesSaver;
import javax.inject.Provider;

/**
 * Supplies LastContentChangeRejectionCoordinatesSaver via LocationPreferencesModule from
 * RejectionCoordinatesPreferences. LastRejectionCoordinatesProviderFactory takes
 * the same input type, so the saver and that provider are both built over it. Nothing is cached
 * here.
 */
public final class LastContentChangeRejectionCoordinatesSaverFactory implements Factory<LastContentChangeRejectionCoordinatesSaver> {
    private final LocationPreferencesModule module;
    private final Provider<RejectionCoordinatesPreferences> lastContentChangeRejectionCoordinatesPreferencesProvider;

    public LastContentChangeRejectionCoordinatesSaverFactory(LocationPreferencesModule module, Provider<RejectionCoordinatesPreferences> lastContentChangeRejectionCoordinatesPreferencesProvider) {
        this.module = module;
        this.lastContentChangeRejectionCoordinatesPreferencesProvider = lastContentChangeRejectionCoordinatesPreferencesProvider;
    }

    public static LastContentChangeRejectionCoordinatesSaverFactory create(LocationPreferencesModule module, Provider<RejectionCoordinatesPreferences> lastContentChangeRejectionCoordinatesPreferencesProvider) {
        return new LastContentChangeRejectionCoordinatesSaverFactory(module, lastContentChangeRejectionCoordinatesPreferencesProvider);
    }

    /**
     * Static, so it can run without a factory object. The module's return value goes through
     * Preconditions.checkNotNullFromProvides.
     */
    public static LastContentChangeRejectionCoordinatesSaver provideLastContentChangeRejectionCoordinatesSaver(LocationPreferencesModule instance, RejectionCoordinatesPreferences lastContentChangeRejectionCoordinatesPreferences) {
        return Preconditions.checkNotNullFromProvides(instance.bindLastContentChangeRejectionCoordinatesSaver(lastContentChangeRejectionCoordinatesPreferences));
    }

    @Override
    public LastContentChangeRejectionCoordinatesSaver get() {
        // The preferences are requested from the provider on every call.
        return provideLastContentChangeRejectionCoordinatesSaver(module, lastContentChangeRejectionCoordinatesPreferencesProvider.get());
    }
}
