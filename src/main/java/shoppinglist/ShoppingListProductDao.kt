/*
 * Room DAO with one bulk insert per product table, whose SQL and bindings
 * ShoppingListProductDaoImpl supplies. Each method inserts its whole list in one transaction.
 */
package shoppinglist

import androidx.room.Dao
import androidx.room.Insert
import app.database.entity.ImageProduct
import app.database.entity.LeafletImageProduct
import app.database.entity.LeafletPageOnShoppingList
import app.database.entity.LeafletProduct
import app.database.entity.SimpleProduct

/**
 * Writes the products of the shopping-list database's product tables.
 */
@Dao
interface ShoppingListProductDao {
    @Insert
    fun insertSimpleProducts(products: List<SimpleProduct>)

    @Insert
    fun insertImageProducts(products: List<ImageProduct>)

    /**
     * These rows are whole leaflet pages on a list; leaflet_product rows instead carry a box cut
     * from a page.
     */
    @Insert
    fun insertLeafletPagesOnShoppingList(pages: List<LeafletPageOnShoppingList>)

    @Insert
    fun insertLeafletProducts(products: List<LeafletProduct>)

    @Insert
    fun insertLeafletImageProducts(products: List<LeafletImageProduct>)
}
