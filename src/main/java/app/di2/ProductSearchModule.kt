/*
 * Assembles ProductSearchRepository for Dagger from eight graph dependencies: consent decision,
 * advertising id, tracking, the search API, a FAB visibility store, search configuration, location
 * and error reporting.
 */
package app.di2

import advertisingid.AdvertisingIdProvider
import api.SearchApi
import app.location2.CityNameAndPostCodeProvider
import dagger.Module
import dagger.Provides
import errors.ErrorReporter
import gdpr.GdprDecisionProvider
import preferences.ShoppingListEnterFabVisibilityStore
import productsearch.ProductSearchRepository
import productsearch.SearchConfig
import tracking.SearchTracker

@Module
class ProductSearchModule {
    /**
     * The arguments go to the constructor by position in the order of its parameters. Since the
     * provider is unscoped, each injection point gets its own repository instance.
     */
    @Provides
    fun provideProductSearchRepository(
        gdprDecisionProvider: GdprDecisionProvider,
        advertisingIdProvider: AdvertisingIdProvider,
        searchTracker: SearchTracker,
        searchApi: SearchApi,
        shoppingListEnterFabVisibilityStore: ShoppingListEnterFabVisibilityStore,
        searchConfig: SearchConfig,
        cityNameAndPostCodeProvider: CityNameAndPostCodeProvider,
        errorReporter: ErrorReporter,
    ): ProductSearchRepository = ProductSearchRepository(
        gdprDecisionProvider, advertisingIdProvider, searchTracker, searchApi,
        shoppingListEnterFabVisibilityStore, searchConfig, cityNameAndPostCodeProvider, errorReporter,
    )
}
