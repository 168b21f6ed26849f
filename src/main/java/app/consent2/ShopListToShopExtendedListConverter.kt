/*
 * Converts a list of shops into ShopExtended objects one at a time through ShopExtendedCreator,
 * keeping the input order.
 */
package app.consent2

import com.brarato.api.model.brand.Shop
import com.brarato.brarato2.model.ShopExtended

class ShopListToShopExtendedListConverter(private val shopExtendedCreator: ShopExtendedCreator) {

    private suspend fun convertShop(shop: Shop) = shopExtendedCreator.createShopExtended(shop)

    suspend fun convert(list: List<Shop>): List<ShopExtended> = list.map { convertShop(it) }
}
