/*
 * Supplies LastRejectionCoordinatesReader via LocationPreferencesModule from
 * LastRejectionCoordinatesPreferences, a type in the locationrejection package.
 * LastRejectionCoordinatesProviderFactory uses the same module but a different input,
 * RejectionCoordinatesPreferences from location.coordinates. Each get() resolves the provider,
 * calls bindLastRejectionCoordinatesReader and null-checks the result. Nothing is cached.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import locationrejection.LastRejectionCoordinatesPreferences;
import locationrejection.LastRejectionCoordinatesReader;
import javax.inject.Provider;

public final class LastRejectionCoordinatesReaderFactory implements Factory<LastRejectionCoordinatesReader> {
    private final LocationPreferencesModule module;
    /**
     * Provider of the locationrejection preferences type. The constructor only stores it, and
     * get() resolves it on each call.
     */
    private final Provider<LastRejectionCoordinatesPreferences> lastRejectionCoordinatesPreferencesProvider;

    public LastRejectionCoordinatesReaderFactory(LocationPreferencesModule module, Provider<LastRejectionCoordinatesPreferences> lastRejectionCoordinatesPreferencesProvider) {
        this.module = module;
        this.lastRejectionCoordinatesPreferencesProvider = lastRejectionCoordinatesPreferencesProvider;
    }

    public static LastRejectionCoordinatesReaderFactory create(LocationPreferencesModule module, Provider<LastRejectionCoordinatesPreferences> lastRejectionCoordinatesPreferencesProvider) {
        return new LastRejectionCoordinatesReaderFactory(module, lastRejectionCoordinatesPreferencesProvider);
    }

    /**
     * Static entry point that works without a factory instance. The module result is returned only
     * through Preconditions.checkNotNullFromProvides.
     */
    public static LastRejectionCoordinatesReader provideLastRejectionCoordinatesReader(LocationPreferencesModule instance, LastRejectionCoordinatesPreferences lastRejectionCoordinatesPreferences) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindLastRejectionCoordinatesReader(lastRejectionCoordinatesPreferences));
    }

    @Override
    public LastRejectionCoordinatesReader get() {
        return provideLastRejectionCoordinatesReader(module, lastRejectionCoordinatesPreferencesProvider.get());
    }
}
