/*
 * Lets Dagger supply ShopConfigProvider by handing out the graph's ShopConfigPreferences itself;
 * it is an upcast, not a copy.
 */
package app.di2

import dagger.Module
import dagger.Provides
import shopconfig.ShopConfigPreferences
import shopconfig.ShopConfigProvider

@Module
class ShopConfigModule {
    @Provides
    fun bindShopConfigProvider(shopConfigPreferences: ShopConfigPreferences): ShopConfigProvider = shopConfigPreferences
}
