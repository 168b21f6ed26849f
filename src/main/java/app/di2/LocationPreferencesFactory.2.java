package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import location.prefs.LocationPreferences;
import preferences.Modifier;
import javax.inject.Provider;

/**
 * Goes through AppModule.INSTANCE rather than a module field.
 */
public final class LocationPreferencesFactory implements Factory<LocationPreferences> {
    /**
     * Modifier providers are interchangeable by type, so the wiring must pass the wallet one here.
     */
    private final Provider<Modifier> walletModifierProvider;

    public LocationPreferencesFactory(Provider<Modifier> walletModifierProvider) {
        this.walletModifierProvider = walletModifierProvider;
    }

    public static LocationPreferencesFactory create(Provider<Modifier> walletModifierProvider) {
        return new LocationPreferencesFactory(walletModifierProvider);
    }

    /**
     * The result is returned only via Preconditions.checkNotNullFromProvides.
     */
    public static LocationPreferences provideLocationPreferences(Modifier walletModifier) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideWalletModifier(walletModifier));
    }

    @Override
    public LocationPreferences get() {
        return provideLocationPreferences(walletModifierProvider.get());
    }
}
