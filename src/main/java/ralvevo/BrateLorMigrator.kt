/*
 * Moves a set of old saved products into the destination database. Each product is converted by
 * BrateLorCreator, and the whole list is passed to brateLorDao's insertAll in a single call.
 */
package ralvevo

import com.brarato.database.ShoppingListDatabase
import entity.ExtendedImageProduct

class BrateLorMigrator(private val brateLorCreator: BrateLorCreator) {

    fun migrate(oldRalveVoProductDataSet: Set<SavedImageProductData>, destinationDatabase: ShoppingListDatabase) {
        with(destinationDatabase) {
            val products: List<ExtendedImageProduct> = oldRalveVoProductDataSet.map {
                brateLorCreator.createBrateLor(it)
            }
            brateLorDao().insertAll(products)
        }
    }
}
