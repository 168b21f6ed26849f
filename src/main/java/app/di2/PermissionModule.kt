/*
 * Derives four Dagger bindings from the one UserPreferences object. The location-denied state is
 * that object itself. The cache, shelf and product repositories are each a new wrapper built
 * around it on every request, since no provider is scoped.
 */
package app.di2

import app.preferences2.UserPreferences
import dagger.Module
import dagger.Provides
import location.LocationDeniedStateProvider
import permission.CacheRepository
import permission.ProductRepository
import permission.ShelfRepository

/** The module the Cache/Shelf/Product/OfferList factories call, all on the user preferences. */
@Module
class PermissionModule {
    /**
     * No new object here. UserPreferences must implement LocationDeniedStateProvider for this to
     * compile, so the denied state is read from the same preferences.
     */
    @Provides
    fun provideLocationDeniedStateProvider(userPreferences: UserPreferences): LocationDeniedStateProvider = userPreferences

    @Provides
    fun provideCacheRepository(userPreferences: UserPreferences): CacheRepository = CacheRepository(userPreferences)

    @Provides
    fun provideShelfRepository(userPreferences: UserPreferences): ShelfRepository = ShelfRepository(userPreferences)

    @Provides
    fun provideProductRepository(userPreferences: UserPreferences): ProductRepository = ProductRepository(userPreferences)
}
