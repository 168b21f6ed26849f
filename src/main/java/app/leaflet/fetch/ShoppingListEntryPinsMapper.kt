/*
 * Builds pins for saved entries by grouping them by product name, picking one entry per group for
 * the pin, and mapping that pin to the whole group.
 */
package app.leaflet.fetch

import app.database.entity.SavedEntryEntity
import app.pins.ProductToPinConverter
import app.shoppinglist.entry.SavedEntryToShoppingListEntryConverter
import app.shoppinglist.entry.ShoppingListEntry
import com.brarato.brarato2.views.pins.PinInfo

class ShoppingListEntryPinsMapper(
    private val productToPinConverter: ProductToPinConverter,
    private val savedEntryToShoppingListEntryConverter: SavedEntryToShoppingListEntryConverter
) {
    fun mapSavedEntriesToPins(products: List<SavedEntryEntity>): Map<PinInfo, List<ShoppingListEntry>> {
        return savedEntryToShoppingListEntryConverter.toShoppingListEntries(products)
            .groupBy { it.product.name }
            .mapValues { productEntry -> productEntry.value
                .let { it.firstOrNull { shoppingListEntry -> !shoppingListEntry.isChecked } ?: it.last() } to productEntry.value
            }
            .map { productToPinConverter.convert(it.value.first) to it.value.second }
            .associate { it }
    }
}
