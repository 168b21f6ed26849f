/*
 * Implements ShoppingListDao directly on a RoomDatabase. insertAll binds each ShoppingList2
 * through one reusable insertion adapter inside a single transaction. count runs a one-column
 * query through a pooled RoomSQLiteQuery. Both methods first assert that they are not running
 * inside a suspending transaction. The adapter's column list and its bind indexes must stay in
 * step with each other and with the shopping_list table.
 */
package shoppinglist

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import entity.ShoppingList2

public class ShoppingListDaoImpl(
  private val __db: RoomDatabase,
) : ShoppingListDao {
  /**
   * The adapter is reused for every entity of every insertAll call. INSERT OR ABORT makes a
   * constraint clash throw.
   */
  private val __insertAdapterOfShoppingList2: EntityInsertionAdapter<ShoppingList2> = object :
      EntityInsertionAdapter<ShoppingList2>(__db) {
    // nullif(?, 0) binds an id of 0 as NULL and keeps any other id as given, e.g. id 0 becomes
    // NULL while id 7 stays 7.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `shopping_list` (`sl_id`,`name`,`list_type`,`sync_id`,`sync_version_hash`,`subscribers_version_hash`,`my_own`,`last_user_usage_time_in_millis`,`cleared_list_by_sync`,`sort_type`,`idempotency_key`,`last_save_time_in_millis`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ShoppingList2) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.name)
      statement.bindLong(3, entity.listType.toLong())
      // Nullable text columns bind SQL NULL explicitly, because bindString takes only a non-null
      // String.
      entity.syncId.let { if (it == null) statement.bindNull(4) else statement.bindString(4, it) }
      entity.syncVersionHash.let { if (it == null) statement.bindNull(5) else statement.bindString(5, it) }
      entity.subscribersVersionHash.let { if (it == null) statement.bindNull(6) else statement.bindString(6, it) }
      // Booleans are stored as the integers 1 and 0; column 9 uses the same mapping.
      statement.bindLong(7, if (entity.myOwn) 1L else 0L)
      statement.bindLong(8, entity.lastUserUsageTimeInMillis)
      statement.bindLong(9, if (entity.clearedListBySync) 1L else 0L)
      statement.bindLong(10, entity.sortType.toLong())
      entity.idempotencyKey.let { if (it == null) statement.bindNull(11) else statement.bindString(11, it) }
      statement.bindLong(12, entity.lastSaveTimeInMillis)
    }
  }

  /**
   * All rows go in one transaction. If any insert throws, setTransactionSuccessful is skipped and
   * endTransaction rolls back every row of the list. An empty list commits an empty transaction.
   */
  public override fun insertAll(shoppingLists: List<ShoppingList2>) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfShoppingList2.insert(shoppingLists)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun count(): Int {
    // The statement comes from RoomSQLiteQuery's shared pool and has no bind arguments. The
    // finally block closes the cursor and then hands the statement back.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM shopping_list", 0)
    __db.assertNotSuspendingTransaction()
    val _cursor = query(__db, _statement, false, null)
    try {
      // COUNT(*) yields one row, so the 0 fallback covers only a cursor that has no rows.
      return if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
    } finally {
      _cursor.close()
      _statement.release()
    }
  }
}
