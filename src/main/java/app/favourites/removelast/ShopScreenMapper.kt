/*
 * Picks the screen a shop came from by its runtime type: ShopExtended gives brand, FavouriteShop
 * gives favourites, and any other type throws.
 */
package app.favourites.removelast

import eventsource.ShopScreen
import com.brarato.api.model.brand.IdWithName
import com.brarato.brarato2.model.ShopExtended
import brandmodel.FavouriteShop

class ShopScreenMapper {
    fun map(shop: IdWithName): ShopScreen = when (shop) {
        is ShopExtended -> ShopScreen.BRAND_SCREEN
        is FavouriteShop -> ShopScreen.FAVOURITES_SCREEN
        else -> throw IllegalArgumentException("Unknown shop type: $shop")
    }
}
