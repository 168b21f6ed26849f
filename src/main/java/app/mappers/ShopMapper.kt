/*
 * Maps each API Shop to a ShopItem in list order. It carries over the name, the id and the logo's
 * uri, and sets the flag to false; an empty list gives an empty list.
 */
package app.mappers

import com.brarato.api.model.brand.Shop
import converter.Converter
import filters.ShopItem

class ShopMapper : Converter<List<Shop>, List<ShopItem>> {
    override fun convert(shops: List<Shop>): List<ShopItem> =
        shops.map {
            ShopItem(
                it.name,
                it.id,
                it.logo.uri,
                false,
            )
        }
}
