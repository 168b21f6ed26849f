package app.consent2;

import Lt.d_2;
import su.a_2;

public final class SearchItemsCreatorFactory implements d_2<SearchItemsCreator> {
    private final a_2<ShopExtendedCreator> providerProvider;

    public SearchItemsCreatorFactory(a_2<ShopExtendedCreator> providerProvider) {
        this.providerProvider = providerProvider;
    }

    public static SearchItemsCreatorFactory create(a_2<ShopExtendedCreator> providerProvider) {
        return new SearchItemsCreatorFactory(providerProvider);
    }

    public static SearchItemsCreator newInstance(ShopExtendedCreator shopExtendedCreator) {
        return new SearchItemsCreator(shopExtendedCreator);
    }

    /**
     * Each call resolves a ShopExtendedCreator and wraps it in a new SearchItemsCreator.
     * DataFetcher takes both types.
     */
    @Override
    public SearchItemsCreator get() {
        return newInstance(providerProvider.get());
    }
}
