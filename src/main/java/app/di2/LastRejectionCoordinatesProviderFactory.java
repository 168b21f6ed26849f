/*
 * Supplies LastRejectionCoordinatesProvider for injection by passing
 * RejectionCoordinatesPreferences from a provider into
 * LocationPreferencesModule.bindLastRejectionCoordinatesProvider. get() resolves the provider on
 * each call and then delegates to the static method, which runs the module and null-checks its
 * result. Beyond the module and provider set at construction, no state is kept between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import location.coordinates.RejectionCoordinatesPreferences;
import location.coordinates.LastRejectionCoordinatesProvider;
import javax.inject.Provider;

/**
 * Supplies LastRejectionCoordinatesProvider via LocationPreferencesModule. Its input is
 * RejectionCoordinatesPreferences, the same type
 * LastContentChangeRejectionCoordinatesSaverFactory takes. It is not the
 * LastRejectionCoordinatesPreferences that the reader factory uses.
 */
public final class LastRejectionCoordinatesProviderFactory implements Factory<LastRejectionCoordinatesProvider> {
    /**
     * The same LocationPreferencesModule type also backs the location saver, location status and
     * rejection reader factories.
     */
    private final LocationPreferencesModule module;
    /**
     * Typed as RejectionCoordinatesPreferences. The field name matches the one in
     * LastContentChangeRejectionCoordinatesSaverFactory, which takes the same type.
     */
    private final Provider<RejectionCoordinatesPreferences> lastContentChangeRejectionCoordinatesPreferencesProvider;

    public LastRejectionCoordinatesProviderFactory(LocationPreferencesModule module, Provider<RejectionCoordinatesPreferences> lastContentChangeRejectionCoordinatesPreferencesProvider) {
        this.module = module;
        this.lastContentChangeRejectionCoordinatesPreferencesProvider = lastContentChangeRejectionCoordinatesPreferencesProvider;
    }

    public static LastRejectionCoordinatesProviderFactory create(LocationPreferencesModule module, Provider<RejectionCoordinatesPreferences> lastContentChangeRejectionCoordinatesPreferencesProvider) {
        return new LastRejectionCoordinatesProviderFactory(module, lastContentChangeRejectionCoordinatesPreferencesProvider);
    }

    /**
     * Static. The module's result leaves only through Preconditions.checkNotNullFromProvides.
     */
    public static LastRejectionCoordinatesProvider provideLastRejectionCoordinatesProvider(LocationPreferencesModule instance, RejectionCoordinatesPreferences lastContentChangeRejectionCoordinatesPreferences) {
        // Throws a NullPointerException when the module returns null.
        return Preconditions.checkNotNullFromProvides(instance.bindLastRejectionCoordinatesProvider(lastContentChangeRejectionCoordinatesPreferences));
    }

    @Override
    public LastRejectionCoordinatesProvider get() {
        // The provider is read on every call, so whatever it returns at that moment is what the
        // module receives.
        return provideLastRejectionCoordinatesProvider(module, lastContentChangeRejectionCoordinatesPreferencesProvider.get());
    }
}
