package app.consent2;

import Lt.d_2;
import app.preferences2.UserPreferences;
import su.a_2;

public final class ShopComparatorProviderFactory implements d_2<ShopComparatorProvider> {
    private final a_2<UserPreferences> providerProvider;

    public ShopComparatorProviderFactory(a_2<UserPreferences> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static ShopComparatorProviderFactory create(a_2<UserPreferences> providerProvider) {
        return new ShopComparatorProviderFactory(providerProvider);
    }

    public static ShopComparatorProvider newInstance(UserPreferences userPreferencesProvider) {
        return new ShopComparatorProvider(userPreferencesProvider);
    }

    /**
     * The UserPreferences resolved here is read again each time ShopComparatorProvider.get is
     * called, not once at construction.
     */
    @Override
    public ShopComparatorProvider get() {
        return newInstance(providerProvider.get());
    }
}
