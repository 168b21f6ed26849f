/*
 * Moves a set of shopping list items into a destination database. A converter first splits the
 * items into kinds of saved products, and then each kind goes to its own migrator together with
 * the same database. The class keeps only its injected collaborators as fields.
 */
package shoppinglist.migration

import com.brarato.database.ShoppingListDatabase
import savedimage.SavedImageProductMigrator
import savedleafletimage.SavedLeafletImageProductMigrator
import savedleafletpage.SavedLeafletPageOnShoppingListMigrator
import savedleafletproduct.SavedLeafletProductMigrator
import savedsimpleproduct.SavedSimpleProductMigrator
import welritix.SavedUniversalProductOfferMigrator
import ralvevo.BrateLorMigrator

class ShoppingListItemsMigrator(
    private val shoppingListItemsConverter: ShoppingListItemsConverter,
    private val savedSimpleProductMigrator: SavedSimpleProductMigrator,
    private val savedImageProductMigrator: SavedImageProductMigrator,
    private val savedLeafletPageOnShoppingListMigrator: SavedLeafletPageOnShoppingListMigrator,
    private val ralveVoProductMigrator: BrateLorMigrator,
    private val savedLeafletImageProductMigrator: SavedLeafletImageProductMigrator,
    private val savedLeafletProductMigrator: SavedLeafletProductMigrator,
    private val savedUniversalProductOfferMigrator: SavedUniversalProductOfferMigrator,
) {
    fun migrate(shoppingListItemsToMigrate: Set<ShoppingListItem>, destinationDatabase: ShoppingListDatabase) {
        // The converter sorts the items once; each accessor below returns one slice of this
        // result, and each slice goes to exactly one migrator.
        val partition = shoppingListItemsConverter.convert(shoppingListItemsToMigrate)

        // The migrators run one after another in this fixed order; if one throws, the migrators
        // after it are not called, and the ones before it have already run.
        savedSimpleProductMigrator.migrate(partition.simpleProducts(), destinationDatabase)
        savedImageProductMigrator.migrate(partition.imageProducts(), destinationDatabase)
        savedLeafletPageOnShoppingListMigrator.migrate(partition.leafletPagesOnShoppingList(), destinationDatabase)
        savedLeafletProductMigrator.migrate(partition.leafletProducts(), destinationDatabase)
        ralveVoProductMigrator.migrate(partition.extendedImageProducts(), destinationDatabase)
        savedLeafletImageProductMigrator.migrate(partition.leafletImageProducts(), destinationDatabase)
        savedUniversalProductOfferMigrator.migrate(partition.universalProductOffers(), destinationDatabase)
    }
}
