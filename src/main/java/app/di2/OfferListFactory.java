/*
 * Supplies a LocationDeniedStateProvider from PermissionModule.provideLocationDeniedStateProvider,
 * fed with UserPreferences resolved on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import location.LocationDeniedStateProvider;
import app.preferences2.UserPreferences;

public final class OfferListFactory implements Factory<LocationDeniedStateProvider> {
    private final PermissionModule module;
    private final Provider<UserPreferences> provider;

    public OfferListFactory(PermissionModule module, Provider<UserPreferences> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static OfferListFactory create(PermissionModule module, Provider<UserPreferences> provider) {
        return new OfferListFactory(module, provider);
    }

    public static LocationDeniedStateProvider provide(PermissionModule module, UserPreferences userPreferences) {
        // A null from the module raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideLocationDeniedStateProvider(userPreferences));
    }

    @Override
    public LocationDeniedStateProvider get() {
        // The Provider is queried first, then the module, on every call, with nothing stored
        // between calls. Repeated injection therefore reflects whatever the Provider and the
        // module return at that time.
        return provide(module, provider.get());
    }
}
