/*
 * Implements ProductSuggestionDao by hand. bindColumns fills the five column placeholders for both
 * insert adapters (ABORT for insert, IGNORE for insertAll) and for the update adapter, which binds
 * id again for its WHERE. Writes run inside inTransaction. The suspending writes go through
 * CoroutinesRoom.execute, while insertAll runs on the calling thread. Both reads bind their
 * arguments and share readAll.
 */
package app.database.entity

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import products.ProductSuggestion

public class ProductSuggestionDaoImpl(
  private val __db: RoomDatabase,
) : ProductSuggestionDao {
  /**
   * Positions 1 to 5 follow the column order of the insert and update SQL.
   */
  private fun SupportSQLiteStatement.bindColumns(entity: ProductSuggestion) {
    bindLong(1, entity.id)
    bindString(2, entity.query)
    bindLong(3, entity.count)
    bindLong(4, entity.lastUsed)
    bindLong(5, if (entity.predefined) 1L else 0L)
  }

  private fun insertAdapter(conflict: String) = object : EntityInsertionAdapter<ProductSuggestion>(__db) {
    // nullif(?, 0) turns id 0 into NULL so SQLite assigns a new id; any other id is stored as
    // given.
    override fun createQuery(): String =
        "INSERT OR $conflict INTO `product_suggestion` (`id`,`query`,`count`,`last_used`,`predefined`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ProductSuggestion) = statement.bindColumns(entity)
  }

  /**
   * ABORT means a conflicting row makes insert throw and its transaction roll back.
   */
  private val __insertAdapterOfProductSuggestion = insertAdapter("ABORT")

  private val __insertAdapterOfProductSuggestion_1 = insertAdapter("IGNORE")

  private val __updateAdapterOfProductSuggestion = object : EntityDeletionOrUpdateAdapter<ProductSuggestion>(__db) {
    // id is rewritten with its own value; position 6 selects the row, and an unknown id changes
    // nothing.
    override fun createQuery(): String =
        "UPDATE OR ABORT `product_suggestion` SET `id` = ?,`query` = ?,`count` = ?,`last_used` = ?,`predefined` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: ProductSuggestion) {
      statement.bindColumns(entity)
      statement.bindLong(6, entity.id)
    }
  }

  /**
   * If block throws, setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  private fun <T> inTransaction(block: () -> T): T {
    __db.beginTransaction()
    try {
      val _result = block()
      __db.setTransactionSuccessful()
      return _result
    } finally {
      __db.endTransaction()
    }
  }

  public override suspend fun insert(suggestion: ProductSuggestion): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> { inTransaction { __insertAdapterOfProductSuggestion.insert(suggestion) } })

  public override suspend fun update(suggestion: ProductSuggestion): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> { inTransaction { __updateAdapterOfProductSuggestion.handle(suggestion) } })

  public override fun insertAll(suggestions: List<ProductSuggestion>) {
    // Fails fast when called inside a suspending transaction, since this call blocks the current
    // thread.
    __db.assertNotSuspendingTransaction()
    inTransaction { __insertAdapterOfProductSuggestion_1.insert(suggestions) }
  }

  public override suspend fun findByQuery(query: String): List<ProductSuggestion> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM product_suggestion WHERE `query` = ?", 1)
    _statement.bindString(1, query)
    return readAll(_statement)
  }

  public override suspend fun searchByQuery(query: String, limit: Int): List<ProductSuggestion> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
        "SELECT * FROM product_suggestion WHERE `query` LIKE ? ORDER BY count DESC, last_used DESC LIMIT ?", 2)
    // Bound as given, so the caller supplies the wildcards: "mil%" matches "milk".
    _statement.bindString(1, query)
    // In SQLite a negative limit means no limit.
    _statement.bindLong(2, limit.toLong())
    return readAll(_statement)
  }

  private suspend fun readAll(_statement: RoomSQLiteQuery): List<ProductSuggestion> =
      CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<ProductSuggestion>> {
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result = mutableListOf<ProductSuggestion>()
      while (_cursor.moveToNext()) {
        // Column indices are looked up for each row; any nonzero predefined value reads as true.
        _result.add(ProductSuggestion(
            _cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("query")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("count")),
            _cursor.getLong(_cursor.getColumnIndexOrThrow("last_used")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("predefined")) != 0))
      }
      _result
    } finally {
      _cursor.close()
      // Released after one read, so the statement is not reused.
      _statement.release()
    }
  })
}
