/*
 * Dagger factory that builds BrandFavouriteStateResolver, whatever its own name says. It holds
 * providers for a FavouriteStateBrandsChecker, a BrandItemMapper and a BrandSelectionReset. get
 * pulls one value from each provider per call and passes them to newInstance, which calls new, so
 * each get yields a separate resolver.
 */
package app.brand;

public final class BrandPresenterFactory implements dagger.internal.Factory<BrandFavouriteStateResolver> {
    private final javax.inject.Provider<FavouriteStateBrandsChecker> stateControllerProvider;
    private final javax.inject.Provider<BrandItemMapper> mapperProvider;
    private final javax.inject.Provider<BrandSelectionReset> firstSelectFIlterProvider;

    public BrandPresenterFactory(javax.inject.Provider<FavouriteStateBrandsChecker> stateControllerProvider, javax.inject.Provider<BrandItemMapper> mapperProvider, javax.inject.Provider<BrandSelectionReset> firstSelectFIlterProvider) {
        this.stateControllerProvider = stateControllerProvider;
        this.mapperProvider = mapperProvider;
        this.firstSelectFIlterProvider = firstSelectFIlterProvider;
    }

    public static BrandPresenterFactory create(javax.inject.Provider<FavouriteStateBrandsChecker> stateControllerProvider, javax.inject.Provider<BrandItemMapper> mapperProvider, javax.inject.Provider<BrandSelectionReset> firstSelectFIlterProvider) {
        return new BrandPresenterFactory(stateControllerProvider, mapperProvider, firstSelectFIlterProvider);
    }

    public static BrandFavouriteStateResolver newInstance(FavouriteStateBrandsChecker stateController, BrandItemMapper mapper, BrandSelectionReset firstSelectFIlter) {
        // The argument order must match the resolver constructor: checker, mapper, then the reset
        // helper.
        return new BrandFavouriteStateResolver(stateController, mapper, firstSelectFIlter);
    }

    @Override
    public BrandFavouriteStateResolver get() {
        // Providers are asked in field order each time, with no caching here.
        return newInstance(stateControllerProvider.get(), mapperProvider.get(), firstSelectFIlterProvider.get());
    }
}
