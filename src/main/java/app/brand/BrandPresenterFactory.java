package app.brand;

/**
 * Factory for BrandFavouriteStateResolver. Nothing is cached: each get() builds a new resolver
 * from fresh provider values.
 */
public final class BrandPresenterFactory implements factory.Factory<BrandFavouriteStateResolver> {
    private final provider.Provider<FavouriteStateBrandsChecker> stateControllerProvider;
    private final provider.Provider<BrandItemMapper> mapperProvider;
    private final provider.Provider<BrandSelectionReset> firstSelectFIlterProvider;

    public BrandPresenterFactory(provider.Provider<FavouriteStateBrandsChecker> stateControllerProvider, provider.Provider<BrandItemMapper> mapperProvider, provider.Provider<BrandSelectionReset> firstSelectFIlterProvider) {
        this.stateControllerProvider = stateControllerProvider;
        this.mapperProvider = mapperProvider;
        this.firstSelectFIlterProvider = firstSelectFIlterProvider;
    }

    public static BrandPresenterFactory create(provider.Provider<FavouriteStateBrandsChecker> stateControllerProvider, provider.Provider<BrandItemMapper> mapperProvider, provider.Provider<BrandSelectionReset> firstSelectFIlterProvider) {
        return new BrandPresenterFactory(stateControllerProvider, mapperProvider, firstSelectFIlterProvider);
    }

    /**
     * Argument order matches the resolver constructor: checker, mapper, reset.
     */
    public static BrandFavouriteStateResolver newInstance(FavouriteStateBrandsChecker stateController, BrandItemMapper mapper, BrandSelectionReset firstSelectFIlter) {
        return new BrandFavouriteStateResolver(stateController, mapper, firstSelectFIlter);
    }

    @Override
    public BrandFavouriteStateResolver get() {
        // Providers are resolved on each call rather than at construction, in the same order
        // newInstance takes them.
        return newInstance(stateControllerProvider.get(), mapperProvider.get(), firstSelectFIlterProvider.get());
    }
}
