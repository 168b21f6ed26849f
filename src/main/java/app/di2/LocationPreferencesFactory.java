/*
 * Dagger factory supplying LocationPreferences built from a storage Modifier. It keeps no module:
 * get() resolves the modifier, and the static method sends it to the shared AppModule singleton,
 * throwing NullPointerException if that returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;
import location.prefs.LocationPreferences;
import storage.Modifier;

public final class LocationPreferencesFactory implements Factory<LocationPreferences> {
    /**
     * Queried on each factory get(); the factory keeps no modifier between calls.
     */
    private final Provider<Modifier> walletModifierProvider;

    public LocationPreferencesFactory(Provider<Modifier> walletModifierProvider) {
        this.walletModifierProvider = walletModifierProvider;
    }

    public static LocationPreferencesFactory create(Provider<Modifier> walletModifierProvider) {
        return new LocationPreferencesFactory(walletModifierProvider);
    }

    /**
     * Hands the wallet Modifier to AppModule.INSTANCE.provideWalletModifier, which builds the
     * LocationPreferences.
     */
    public static LocationPreferences provideLocationPreferences(Modifier walletModifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWalletModifier(walletModifier));
    }

    @Override
    public LocationPreferences get() {
        return provideLocationPreferences(walletModifierProvider.get());
    }
}
