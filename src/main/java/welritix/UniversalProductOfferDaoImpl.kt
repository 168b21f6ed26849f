/*
 * Implements the offer DAO over Room. One insertion adapter holds the INSERT statement and binds
 * each offer's fields to its 24 placeholders. insertAll runs the whole list through that adapter
 * inside one transaction.
 */
package welritix

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import entities.UniversalProductOffer

public class UniversalProductOfferDaoImpl(
  private val __db: RoomDatabase,
) : UniversalProductOfferDao {
  private val __insertAdapterOfUniversalProductOffer: EntityInsertionAdapter<UniversalProductOffer> = object :
      EntityInsertionAdapter<UniversalProductOffer>(__db) {
    // nullif(?, 0) turns a bound id of 0 into NULL, so an offer whose id is still 0 is inserted
    // without an id of 0. OR ABORT makes a conflicting row fail the statement.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `universal_product_offer` (`id`,`list_entry_id`,`quantity`,`custom_name`,`category_id`,`status`,`redirect_type`,`redirect_deeplink`,`redirect_name`,`offer_uuid`,`title`,`superscription`,`image_url`,`brand_id`,`brand_name`,`brand_image_url`,`price`,`availability_start_date_timestamp`,`availability_end_date_timestamp`,`leaflet_page_id`,`top_left_x`,`top_left_y`,`bottom_right_x`,`bottom_right_y`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Placeholder indices start at 1 and follow the column order of the query. For example,
    // fileName at index 13 fills image_url. Each nullable field binds NULL explicitly when empty.
    override fun bind(statement: SupportSQLiteStatement, entity: UniversalProductOffer) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.savedListEntryId)
      // Float fields widen to double, since bindDouble is the statement's only floating-point
      // binding; the corner coordinates below do the same.
      statement.bindDouble(3, entity.quantity.toDouble())
      entity.customName.let { if (it == null) statement.bindNull(4) else statement.bindString(4, it) }
      statement.bindLong(5, entity.categoryId)
      statement.bindString(6, entity.status)
      entity.redirectType.let { if (it == null) statement.bindNull(7) else statement.bindLong(7, it.toLong()) }
      entity.redirectDeeplink.let { if (it == null) statement.bindNull(8) else statement.bindString(8, it) }
      entity.redirectName.let { if (it == null) statement.bindNull(9) else statement.bindString(9, it) }
      statement.bindString(10, entity.offerUuid)
      statement.bindString(11, entity.title)
      entity.superscription.let { if (it == null) statement.bindNull(12) else statement.bindString(12, it) }
      statement.bindString(13, entity.fileName)
      statement.bindLong(14, entity.brandId)
      statement.bindString(15, entity.brandName)
      statement.bindString(16, entity.brandImageUrl)
      entity.price.let { if (it == null) statement.bindNull(17) else statement.bindLong(17, it) }
      statement.bindLong(18, entity.availabilityStartDateInMillis)
      statement.bindLong(19, entity.availabilityEndDateInMillis)
      statement.bindLong(20, entity.leafletPageId)
      statement.bindDouble(21, entity.topLeftX.toDouble())
      statement.bindDouble(22, entity.topLeftY.toDouble())
      statement.bindDouble(23, entity.bottomRightX.toDouble())
      statement.bindDouble(24, entity.bottomRightY.toDouble())
    }
  }

  public override fun insertAll(offers: List<UniversalProductOffer>) {
    // Fails the call while a suspending Room transaction is active, since this method opens a
    // blocking one.
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    // setTransactionSuccessful is reached only when every insert succeeded. endTransaction in
    // finally then commits, or otherwise rolls back. For example, a conflict on the third offer
    // leaves none of the list stored.
    try {
      __insertAdapterOfUniversalProductOffer.insert(offers)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }
}
