/*
 * Builds ReceiptRepository and ShopListRepository on the same ShopListPreferences. Each is a new
 * object per request, since neither provider is scoped.
 */
package app.di2

import dagger.Module
import dagger.Provides
import shoplist.ReceiptRepository
import shoplist.ShopListPreferences
import shoplist.ShopListRepository

/** The module ReceiptFactory and ShopListFactory call. */
@Module
class ShopModule {
    @Provides
    fun provideReceiptRepository(preferences: ShopListPreferences): ReceiptRepository = ReceiptRepository(preferences)

    @Provides
    fun provideShopListRepository(preferences: ShopListPreferences): ShopListRepository = ShopListRepository(preferences)
}
