/*
 * Dagger factory that builds a ShopComparatorProvider from UserPreferences; that provider reads
 * the sorting preference anew on each of its own get() calls rather than once at construction.
 */
package app.consent2;

import dagger.internal.Factory;
import app.preferences2.UserPreferences;
import javax.inject.Provider;

public final class ShopComparatorProviderFactory implements Factory<ShopComparatorProvider> {
    private final Provider<UserPreferences> providerProvider;

    public ShopComparatorProviderFactory(Provider<UserPreferences> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static ShopComparatorProviderFactory create(Provider<UserPreferences> providerProvider) {
        return new ShopComparatorProviderFactory(providerProvider);
    }

    public static ShopComparatorProvider newInstance(UserPreferences userPreferencesProvider) {
        return new ShopComparatorProvider(userPreferencesProvider);
    }

    @Override
    public ShopComparatorProvider get() {
        // A new provider instance per call, wrapping whatever UserPreferences the injected
        // provider returns.
        return newInstance(providerProvider.get());
    }
}
