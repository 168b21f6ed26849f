package productsearch

import advertisingid.AdvertisingIdProvider
import api.SearchApi
import app.location2.CityNameAndPostCodeProvider
import errors.ErrorReporter
import gdpr.GdprDecisionProvider
import preferences.ShoppingListEnterFabVisibilityStore
import tracking.SearchTracker

/** The product-search repository ProductSearchModule provides; no caller reads a member yet. */
class ProductSearchRepository(
    private val gdprDecisionProvider: GdprDecisionProvider,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val searchTracker: SearchTracker,
    private val searchApi: SearchApi,
    private val shoppingListEnterFabVisibilityStore: ShoppingListEnterFabVisibilityStore,
    private val searchConfig: SearchConfig,
    private val cityNameAndPostCodeProvider: CityNameAndPostCodeProvider,
    private val errorReporter: ErrorReporter,
)
