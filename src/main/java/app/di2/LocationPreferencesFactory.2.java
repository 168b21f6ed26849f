package app.di2;

import binding.BindingChecks;
import binding.BindingFactory;
import location.prefs.LocationPreferences;
import preferences.Modifier;
import provision.InstanceProvider;

/**
 * Goes through AppModule.INSTANCE rather than a module field.
 */
public final class LocationPreferencesFactory implements BindingFactory<LocationPreferences> {
    /**
     * Modifier providers are interchangeable by type, so the wiring must pass the wallet one here.
     */
    private final InstanceProvider<Modifier> walletModifierProvider;

    public LocationPreferencesFactory(InstanceProvider<Modifier> walletModifierProvider) {
        this.walletModifierProvider = walletModifierProvider;
    }

    public static LocationPreferencesFactory create(InstanceProvider<Modifier> walletModifierProvider) {
        return new LocationPreferencesFactory(walletModifierProvider);
    }

    /**
     * The result is returned only via BindingChecks.checkProvided.
     */
    public static LocationPreferences provideLocationPreferences(Modifier walletModifier) {
        return BindingChecks.checkProvided(AppModule.INSTANCE.provideWalletModifier(walletModifier));
    }

    @Override
    public LocationPreferences get() {
        return provideLocationPreferences(walletModifierProvider.get());
    }
}
