/*
 * Builds a ShopListToShopExtendedListConverter for Dagger, taking its one ShopExtendedCreator
 * dependency from a Provider whenever get() is called.
 */
package app.consent2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChainedSingleArgFactory implements Factory<ShopListToShopExtendedListConverter> {
    private final Provider<ShopExtendedCreator> dependencyProvider;

    public ChainedSingleArgFactory(Provider<ShopExtendedCreator> dependencyProvider) {
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public ShopListToShopExtendedListConverter get() {
        // The dependency is fetched here rather than in the constructor, so the provider is asked
        // only when a converter is actually requested.
        return newInstance(dependencyProvider.get());
    }

    public static ChainedSingleArgFactory create(Provider<ShopExtendedCreator> dependencyProvider) {
        return new ChainedSingleArgFactory(dependencyProvider);
    }

    public static ShopListToShopExtendedListConverter newInstance(ShopExtendedCreator dependency) {
        return new ShopListToShopExtendedListConverter(dependency);
    }
}
