/*
 * Dagger factory building a SearchItemsCreator around a ShopExtendedCreator; the resulting creator
 * is DataFetcher's fourth dependency.
 */
package app.consent2;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchItemsCreatorFactory implements Factory<SearchItemsCreator> {
    private final Provider<ShopExtendedCreator> providerProvider;

    public SearchItemsCreatorFactory(Provider<ShopExtendedCreator> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static SearchItemsCreatorFactory create(Provider<ShopExtendedCreator> providerProvider) {
        return new SearchItemsCreatorFactory(providerProvider);
    }

    public static SearchItemsCreator newInstance(ShopExtendedCreator shopExtendedCreator) {
        return new SearchItemsCreator(shopExtendedCreator);
    }

    @Override
    public SearchItemsCreator get() {
        // The ShopExtendedCreator is requested anew on each call, and a new SearchItemsCreator
        // wraps it.
        return newInstance(providerProvider.get());
    }
}
