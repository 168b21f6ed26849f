/*
 * Turns product entities into a map from pin info to product model: the converter first builds
 * models, each model is turned into a pin pair, and the pairs fill the map.
 */
package app.leaflet.fetch

import app.database.entity.ProductEntity
import app.pins.ProductToPinConverter
import app.shoppinglist.entry.ProductModel
import app.shoppinglist.entry.SavedEntryToShoppingListEntryConverter
import com.brarato.brarato2.views.pins.PinInfo

class ProductPinsMapper(
    private val productToPinConverter: ProductToPinConverter,
    private val savedEntryToShoppingListEntryConverter: SavedEntryToShoppingListEntryConverter
) {
    fun mapProductsToPins(products: List<ProductEntity>): Map<PinInfo, ProductModel> {
        return savedEntryToShoppingListEntryConverter.toProductModels(products)
            .map { productToPinConverter.convert(it) }
            .associate { it.first to it.second }
    }
}
