package shopcomponent

import com.brarato.brarato2.activities.deeplink.source.ActivitySource
import dagger.Module
import dagger.Provides
import shopscreen.ShopInitData

/** The shop screen's module: the shop it shows and where it was opened from. */
@Module
class ShopModule(private val shopId: Long, private val source: ActivitySource?) {
    @Provides
    fun provideShopInitData(): ShopInitData = ShopInitData(shopId, source)
}
