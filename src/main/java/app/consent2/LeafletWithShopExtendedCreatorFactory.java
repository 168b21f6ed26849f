package app.consent2;

import Lt.d_2;
import resultsdisplay.BrandToShopConverter;
import resultsdisplay.LeafletWithBrandAndPagesConverter;
import shops.OptionalShopProvider;
import su.a_2;

/**
 * Builds the creator from five dependencies. LeafletExtendedCreator is the type produced by
 * LeafletVerifiersFactory, and ShopExtendedCreator is also a dependency of SearchItemsCreator and
 * DataFetcher.
 */
public final class LeafletWithShopExtendedCreatorFactory implements d_2<LeafletWithShopExtendedCreator> {
    private final a_2<OptionalShopProvider> providerProvider;
    private final a_2<BrandToShopConverter> secondProvider;
    private final a_2<ShopExtendedCreator> thirdProvider;
    private final a_2<LeafletWithBrandAndPagesConverter> fourthProvider;
    private final a_2<LeafletExtendedCreator> fifthProvider;

    public LeafletWithShopExtendedCreatorFactory(a_2<OptionalShopProvider> providerProvider, a_2<BrandToShopConverter> secondProvider, a_2<ShopExtendedCreator> thirdProvider, a_2<LeafletWithBrandAndPagesConverter> fourthProvider, a_2<LeafletExtendedCreator> fifthProvider) {
        this.providerProvider = providerProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static LeafletWithShopExtendedCreatorFactory create(a_2<OptionalShopProvider> providerProvider, a_2<BrandToShopConverter> secondProvider, a_2<ShopExtendedCreator> thirdProvider, a_2<LeafletWithBrandAndPagesConverter> fourthProvider, a_2<LeafletExtendedCreator> fifthProvider) {
        return new LeafletWithShopExtendedCreatorFactory(providerProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Parameter order matches the constructor. All five types differ, so a misplaced argument is a
     * compile error.
     */
    public static LeafletWithShopExtendedCreator newInstance(OptionalShopProvider optionalShopProvider, BrandToShopConverter brandToShopConverter, ShopExtendedCreator shopExtendedCreator, LeafletWithBrandAndPagesConverter leafletWithBrandAndPagesConverter, LeafletExtendedCreator leafletExtendedCreator) {
        return new LeafletWithShopExtendedCreator(optionalShopProvider, brandToShopConverter, shopExtendedCreator, leafletWithBrandAndPagesConverter, leafletExtendedCreator);
    }

    /**
     * Resolves all five providers on each call, left to right, and returns a new creator; no
     * instance is cached here.
     */
    @Override
    public LeafletWithShopExtendedCreator get() {
        return newInstance(providerProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
    }
}
