/*
 * Dagger factory for LeafletWithShopExtendedCreator, built from an optional-shop provider, a
 * brand-to-shop converter, a ShopExtendedCreator, a leaflet-with-brand-and-pages converter and a
 * LeafletExtendedCreator. Each get() call resolves the five providers in that order and passes the
 * values through newInstance; LeafletAndAdInsertRepositoryFactory consumes the result as its sixth
 * dependency.
 */
package app.consent2;

import dagger.internal.Factory;
import resultsdisplay.BrandToShopConverter;
import resultsdisplay.LeafletWithBrandAndPagesConverter;
import shops.OptionalShopProvider;
import javax.inject.Provider;

public final class LeafletWithShopExtendedCreatorFactory implements Factory<LeafletWithShopExtendedCreator> {
    private final Provider<OptionalShopProvider> providerProvider;
    private final Provider<BrandToShopConverter> secondProvider;
    /**
     * ShopExtendedCreator is also required by DataFetcher and SearchItemsCreator; whether these
     * consumers share one instance depends on how its provider is bound.
     */
    private final Provider<ShopExtendedCreator> thirdProvider;
    private final Provider<LeafletWithBrandAndPagesConverter> fourthProvider;
    /**
     * LeafletVerifiersFactory is a factory for this type, built from two verifiers.
     */
    private final Provider<LeafletExtendedCreator> fifthProvider;

    public LeafletWithShopExtendedCreatorFactory(Provider<OptionalShopProvider> providerProvider, Provider<BrandToShopConverter> secondProvider, Provider<ShopExtendedCreator> thirdProvider, Provider<LeafletWithBrandAndPagesConverter> fourthProvider, Provider<LeafletExtendedCreator> fifthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static LeafletWithShopExtendedCreatorFactory create(Provider<OptionalShopProvider> providerProvider, Provider<BrandToShopConverter> secondProvider, Provider<ShopExtendedCreator> thirdProvider, Provider<LeafletWithBrandAndPagesConverter> fourthProvider, Provider<LeafletExtendedCreator> fifthProvider) {
        return new LeafletWithShopExtendedCreatorFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    public static LeafletWithShopExtendedCreator newInstance(OptionalShopProvider optionalShopProvider, BrandToShopConverter brandToShopConverter, ShopExtendedCreator shopExtendedCreator, LeafletWithBrandAndPagesConverter leafletWithBrandAndPagesConverter, LeafletExtendedCreator leafletExtendedCreator) {
        return new LeafletWithShopExtendedCreator(optionalShopProvider, brandToShopConverter, shopExtendedCreator, leafletWithBrandAndPagesConverter, leafletExtendedCreator);
    }

    @Override
    public LeafletWithShopExtendedCreator get() {
        // Providers are read left to right; an exception from any of them surfaces here before the
        // creator is constructed.
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    }
}
