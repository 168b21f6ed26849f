package shopentities

import com.brarato.api.model.brand.Shop
import com.brarato.brarato.data.database.model.brand.ShopEntity

/** The app's Image carries no size, so the logo's width and height are stored as 0. */
class ShopToEntityConverter {
    fun convert(shop: Shop) = ShopEntity(
        shop.id, shop.name, shop.rank, shop.hidden, shop.leaflets, shop.programmaticAdsEnabled,
        shop.logo.uri, 0, 0, shop.timelyMessage?.title, shop.timelyMessage?.subtitle,
    )
}
