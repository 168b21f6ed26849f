/*
 * Assembles a ProductSearchRepository from eight dependencies through
 * ProductSearchModule.provideProductSearchRepository. The constructor and create only keep the
 * module and eight Providers, and nothing is resolved at that point. get() resolves every Provider
 * and passes the values to the static provide. provide forwards them to the module and throws
 * NullPointerException if the module returns null. Callers that already hold all eight objects can
 * call provide directly.
 */
package app.di2;

import advertisingid.AdvertisingIdProvider;
import api.SearchApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import errors.ErrorReporter;
import gdpr.GdprDecisionProvider;
import javax.inject.Provider;
import app.location2.CityNameAndPostCodeProvider;
import productsearch.ProductSearchRepository;
import productsearch.SearchConfig;
import preferences.ShoppingListEnterFabVisibilityStore;
import tracking.SearchTracker;

public final class ProductSearchFactory implements Factory<ProductSearchRepository> {
    private final ProductSearchModule module;
    /**
     * The Providers are numbered in the order of provide's parameters: GdprDecisionProvider,
     * AdvertisingIdProvider, SearchTracker, SearchApi, ShoppingListEnterFabVisibilityStore,
     * SearchConfig, CityNameAndPostCodeProvider, ErrorReporter. All eight types differ, so a
     * mismatched order fails to compile rather than silently swapping values.
     */
    private final Provider<GdprDecisionProvider> dependencyOne;
    private final Provider<AdvertisingIdProvider> dependencyTwo;
    private final Provider<SearchTracker> dependencyThree;
    private final Provider<SearchApi> dependencyFour;
    private final Provider<ShoppingListEnterFabVisibilityStore> dependencyFive;
    private final Provider<SearchConfig> dependencySix;
    private final Provider<CityNameAndPostCodeProvider> dependencySeven;
    private final Provider<ErrorReporter> dependencyEight;

    public ProductSearchFactory(ProductSearchModule module, Provider<GdprDecisionProvider> dependencyOne,
            Provider<AdvertisingIdProvider> dependencyTwo, Provider<SearchTracker> dependencyThree,
            Provider<SearchApi> dependencyFour, Provider<ShoppingListEnterFabVisibilityStore> dependencyFive,
            Provider<SearchConfig> dependencySix, Provider<CityNameAndPostCodeProvider> dependencySeven,
            Provider<ErrorReporter> dependencyEight) {
        this.module = module;
        this.dependencyOne = dependencyOne;
        this.dependencyTwo = dependencyTwo;
        this.dependencyThree = dependencyThree;
        this.dependencyFour = dependencyFour;
        this.dependencyFive = dependencyFive;
        this.dependencySix = dependencySix;
        this.dependencySeven = dependencySeven;
        this.dependencyEight = dependencyEight;
    }

    public static ProductSearchFactory create(ProductSearchModule module,
            Provider<GdprDecisionProvider> dependencyOne, Provider<AdvertisingIdProvider> dependencyTwo,
            Provider<SearchTracker> dependencyThree, Provider<SearchApi> dependencyFour,
            Provider<ShoppingListEnterFabVisibilityStore> dependencyFive, Provider<SearchConfig> dependencySix,
            Provider<CityNameAndPostCodeProvider> dependencySeven,
            Provider<ErrorReporter> dependencyEight) {
        return new ProductSearchFactory(module, dependencyOne, dependencyTwo, dependencyThree, dependencyFour,
                dependencyFive, dependencySix, dependencySeven, dependencyEight);
    }

    public static ProductSearchRepository provide(ProductSearchModule module,
            GdprDecisionProvider gdprDecisionProvider, AdvertisingIdProvider advertisingIdProvider,
            SearchTracker searchTracker, SearchApi searchApi, ShoppingListEnterFabVisibilityStore shoppingListEnterFabVisibilityStore,
            SearchConfig searchConfig, CityNameAndPostCodeProvider cityNameAndPostCodeProvider,
            ErrorReporter errorReporter) {
        // The module receives the eight values in the same order as provide's parameters, with the
        // module itself excluded.
        return Preconditions.checkNotNullFromProvides(
                module.provideProductSearchRepository(gdprDecisionProvider, advertisingIdProvider, searchTracker, searchApi, shoppingListEnterFabVisibilityStore, searchConfig, cityNameAndPostCodeProvider, errorReporter));
    }

    @Override
    public ProductSearchRepository get() {
        // Java evaluates arguments left to right, so the providers are resolved in order from one
        // to eight. If, say, the fourth throws, the fifth through eighth are never called and the
        // module is not reached. All eight are resolved again on every call.
        return provide(module, dependencyOne.get(), dependencyTwo.get(), dependencyThree.get(),
                dependencyFour.get(), dependencyFive.get(), dependencySix.get(), dependencySeven.get(),
                dependencyEight.get());
    }
}
