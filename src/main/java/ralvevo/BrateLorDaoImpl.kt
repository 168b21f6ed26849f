/*
 * Implements BrateLorDao's batch insert on a RoomDatabase. One insertion adapter binds each
 * ExtendedImageProduct's fields to a prepared INSERT, and insertAll runs the whole list inside one
 * transaction.
 */
package ralvevo

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ExtendedImageProduct

public class BrateLorDaoImpl(
  private val __db: RoomDatabase,
) : BrateLorDao {
  private val __insertAdapterOfExtendedImageProduct: EntityInsertionAdapter<ExtendedImageProduct> = object :
      EntityInsertionAdapter<ExtendedImageProduct>(__db) {
    // An id of 0 is written as NULL rather than 0, and OR ABORT makes a constraint conflict fail
    // the statement.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `extended_image_product` (`id`,`name`,`sub_text`,`file_name`,`image_url`,`quantity`,`price`,`category_id`,`status`,`brand_id`,`brand_name`,`end_date_timestamp_in_seconds`,`show_end_date`,`list_entry_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Indices are one-based and follow the column order in createQuery. Nullable fields bind NULL
    // explicitly, quantity is stored as a double and showEndDate as 1 or 0.
    override fun bind(statement: SupportSQLiteStatement, entity: ExtendedImageProduct) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.name)
      entity.title.let { if (it == null) statement.bindNull(3) else statement.bindString(3, it) }
      statement.bindString(4, entity.imageFileName)
      statement.bindString(5, entity.imageUrl)
      statement.bindDouble(6, entity.quantity.toDouble())
      entity.price.let { if (it == null) statement.bindNull(7) else statement.bindLong(7, it) }
      entity.categoryId.let { if (it == null) statement.bindNull(8) else statement.bindLong(8, it) }
      statement.bindString(9, entity.status)
      entity.brandId.let { if (it == null) statement.bindNull(10) else statement.bindLong(10, it) }
      entity.brandName.let { if (it == null) statement.bindNull(11) else statement.bindString(11, it) }
      statement.bindLong(12, entity.endDateTimestampInSeconds)
      statement.bindLong(13, if (entity.showEndDate) 1L else 0L)
      statement.bindLong(14, entity.listEntryId)
    }
  }

  public override fun insertAll(products: List<ExtendedImageProduct>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
      // whole batch, so either all products are inserted or none.
      __insertAdapterOfExtendedImageProduct.insert(products)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
