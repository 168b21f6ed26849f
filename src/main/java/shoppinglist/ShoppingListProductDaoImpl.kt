/*
 * Implements ShoppingListProductDao with one insertion adapter per product table. The generic
 * adapter helper builds each one from its INSERT text and a binder lambda. Every public insert
 * goes through insertAll, which wraps the whole list in one transaction. Each binder's indexes
 * follow its own column list one to one. Adding or reordering a column therefore means changing
 * the SQL and the binds together.
 */
package shoppinglist

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.entity.ImageProduct
import app.database.entity.LeafletImageProduct
import app.database.entity.LeafletPageOnShoppingList
import app.database.entity.LeafletProduct
import app.database.entity.SimpleProduct

public class ShoppingListProductDaoImpl(
  private val __db: RoomDatabase,
) : ShoppingListProductDao {
  /**
   * Builds an EntityInsertionAdapter from SQL text and a binder. The binder runs with the
   * statement as its receiver, so the blocks below read as plain bind calls on it.
   */
  private fun <T> adapter(query: String, bind: SupportSQLiteStatement.(T) -> Unit): EntityInsertionAdapter<T> =
      object : EntityInsertionAdapter<T>(__db) {
        override fun createQuery(): String = query

        override fun bind(statement: SupportSQLiteStatement, entity: T) = statement.bind(entity)
      }

  /**
   * A null field binds SQL NULL instead, e.g. a price of null binds NULL and a price of 250 binds
   * 250.
   */
  private fun SupportSQLiteStatement.bindLongOrNull(index: Int, value: Long?) =
      if (value == null) bindNull(index) else bindLong(index, value)

  private fun SupportSQLiteStatement.bindStringOrNull(index: Int, value: String?) =
      if (value == null) bindNull(index) else bindString(index, value)

  private val __insertAdapterOfSimpleProduct = adapter<SimpleProduct>(
      "INSERT OR ABORT INTO `simple_product` (`id`,`name`,`list_entry_id`,`quantity`,`price`,`category_id`,`status`,`potential_phrase_uuid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)") {
    bindLong(1, it.id)
    bindString(2, it.name)
    bindLong(3, it.listEntryId)
    bindDouble(4, it.quantity.toDouble())
    bindLongOrNull(5, it.price)
    bindLongOrNull(6, it.categoryId)
    bindString(7, it.status)
    bindStringOrNull(8, it.potentialPhraseUuid)
  }

  /**
   * Price comes before quantity here, the reverse of simple_product, so these binds follow this
   * SQL's order and not the other adapters'.
   */
  private val __insertAdapterOfImageProduct = adapter<ImageProduct>(
      "INSERT OR ABORT INTO `image_product` (`id`,`name`,`file_name`,`image_url`,`list_entry_id`,`price`,`quantity`,`category_id`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)") {
    bindLong(1, it.id)
    bindString(2, it.name)
    bindString(3, it.fileName)
    bindString(4, it.imageUrl)
    bindLong(5, it.listEntryId)
    bindLongOrNull(6, it.price)
    bindDouble(7, it.quantity.toDouble())
    bindLongOrNull(8, it.categoryId)
    bindString(9, it.status)
  }

  /**
   * A page may carry a custom name and a redirect. redirectType is widened to Long only when
   * present and binds NULL otherwise.
   */
  private val __insertAdapterOfLeafletPageOnShoppingList = adapter<LeafletPageOnShoppingList>(
      "INSERT OR ABORT INTO `leaflet_page_on_shopping_list` (`id`,`leaflet_page_id`,`list_entry_id`,`custom_name`,`price`,`quantity`,`category_id`,`status`,`redirect_type`,`redirect_deeplink`,`redirect_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)") {
    bindLong(1, it.id)
    bindLong(2, it.leafletPageId)
    bindLong(3, it.listEntryId)
    bindStringOrNull(4, it.customName)
    bindLongOrNull(5, it.price)
    bindDouble(6, it.quantity.toDouble())
    bindLongOrNull(7, it.categoryId)
    bindString(8, it.status)
    bindLongOrNull(9, it.redirectType?.toLong())
    bindStringOrNull(10, it.redirectDeeplink)
    bindStringOrNull(11, it.redirectName)
  }

  /**
   * The bounding-box corners bind as doubles at indexes 5 to 8. Name is nullable here, unlike in
   * simple_product.
   */
  private val __insertAdapterOfLeafletProduct = adapter<LeafletProduct>(
      "INSERT OR ABORT INTO `leaflet_product` (`id`,`name`,`list_entry_id`,`leaflet_page_id`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`,`price`,`quantity`,`category_id`,`status`,`redirect_type`,`redirect_deeplink`,`redirect_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)") {
    bindLong(1, it.id)
    bindStringOrNull(2, it.name)
    bindLong(3, it.listEntryId)
    bindLong(4, it.leafletPageId)
    bindDouble(5, it.topLeftX.toDouble())
    bindDouble(6, it.topLeftY.toDouble())
    bindDouble(7, it.bottomRightX.toDouble())
    bindDouble(8, it.bottomRightY.toDouble())
    bindLongOrNull(9, it.price)
    bindDouble(10, it.quantity.toDouble())
    bindLongOrNull(11, it.categoryId)
    bindString(12, it.status)
    bindLongOrNull(13, it.redirectType?.toLong())
    bindStringOrNull(14, it.redirectDeeplink)
    bindStringOrNull(15, it.redirectName)
  }

  /**
   * Sixteen columns, with leaflet, shop and page details stored on the row itself and the start
   * and end timestamps allowed to be NULL. image_url comes before file_name here, the reverse of
   * image_product.
   */
  private val __insertAdapterOfLeafletImageProduct = adapter<LeafletImageProduct>(
      "INSERT OR ABORT INTO `leaflet_image_product` (`id`,`name`,`image_url`,`file_name`,`leaflet_name`,`page_number`,`shop_name`,`shop_id`,`leaflet_id`,`start_date_timestamp_in_seconds`,`end_date_timestamp_in_seconds`,`list_entry_id`,`price`,`quantity`,`category_id`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)") {
    bindLong(1, it.id)
    bindString(2, it.name)
    bindString(3, it.imageUrl)
    bindString(4, it.fileName)
    bindString(5, it.leafletName)
    bindLong(6, it.pageNumber.toLong())
    bindString(7, it.shopName)
    bindLong(8, it.shopId)
    bindLong(9, it.leafletId)
    bindLongOrNull(10, it.startDateTimestampInSeconds)
    bindLongOrNull(11, it.endDateTimestampInSeconds)
    bindLong(12, it.listEntryId)
    bindLongOrNull(13, it.price)
    bindDouble(14, it.quantity.toDouble())
    bindLongOrNull(15, it.categoryId)
    bindString(16, it.status)
  }

  /**
   * The list commits as a whole. If any row throws, endTransaction runs without
   * setTransactionSuccessful and none of the list's rows are kept. An empty list commits an empty
   * transaction.
   */
  private fun <T> insertAll(adapter: EntityInsertionAdapter<T>, entities: List<T>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      adapter.insert(entities)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  /**
   * Each override only picks its table's adapter; the transaction handling lives in insertAll.
   */
  public override fun insertSimpleProducts(products: List<SimpleProduct>) = insertAll(__insertAdapterOfSimpleProduct, products)

  public override fun insertImageProducts(products: List<ImageProduct>) = insertAll(__insertAdapterOfImageProduct, products)

  public override fun insertLeafletPagesOnShoppingList(pages: List<LeafletPageOnShoppingList>) =
      insertAll(__insertAdapterOfLeafletPageOnShoppingList, pages)

  public override fun insertLeafletProducts(products: List<LeafletProduct>) = insertAll(__insertAdapterOfLeafletProduct, products)

  public override fun insertLeafletImageProducts(products: List<LeafletImageProduct>) =
      insertAll(__insertAdapterOfLeafletImageProduct, products)
}
