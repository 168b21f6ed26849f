/*
 * Room DAO over brand_interaction_state. The inserts share one adapter builder that differs only
 * in its conflict clause. Full-row reads go through readInteractions and id reads through readIds;
 * both acquire a pooled query and release it after one read. Updates and deletes go through
 * execute, which compiles a fresh statement, binds it and runs it in a write transaction. Every
 * operation runs via CoroutinesRoom.execute.
 */
package app.database.entity

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

public class BrandDaoImpl(
  private val __db: RoomDatabase,
) : BrandDao {
  /**
   * The conflict word is spliced into the SQL: REPLACE overwrites a row with the same id, while
   * IGNORE leaves that row as it is. bind must fill the seven placeholders in the listed column
   * order.
   */
  private fun insertAdapter(conflict: String) = object : EntityInsertionAdapter<ShopInteraction>(__db) {
    override fun createQuery(): String =
        "INSERT OR $conflict INTO `brand_interaction_state` (`id`,`favourite`,`fully_seen_leaflets`,`first_fetch_time`,`last_fetch_time`,`last_open_time`,`favourite_synchronized`) VALUES (?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ShopInteraction) {
      statement.bindLong(1, entity.id)
      // Booleans are stored as 1 or 0 and read back as not equal to 0.
      statement.bindLong(2, if (entity.isFavourite) 1L else 0L)
      statement.bindLong(3, entity.fullySeenLeafletsCount.toLong())
      statement.bindLong(4, entity.firstFetchTime)
      statement.bindLong(5, entity.lastFetchTime)
      val _lastOpenTime = entity.lastOpenTimeInSeconds
      // A missing last open time is stored as SQL NULL, not as a number.
      if (_lastOpenTime == null) statement.bindNull(6) else statement.bindLong(6, _lastOpenTime)
      statement.bindLong(7, if (entity.isFavouriteSynchronized) 1L else 0L)
    }
  }

  private val __insertAdapterReplace: EntityInsertionAdapter<ShopInteraction> = insertAdapter("REPLACE")

  private val __insertAdapterIgnore: EntityInsertionAdapter<ShopInteraction> = insertAdapter("IGNORE")

  public override suspend fun insertOrReplace(interactions: List<ShopInteraction>): Unit = insert(__insertAdapterReplace, interactions)

  public override suspend fun insertIfAbsent(interactions: List<ShopInteraction>): Unit = insert(__insertAdapterIgnore, interactions)

  /**
   * The whole list goes in one transaction, so an exception on any row rolls back every row of
   * that call; an empty list commits nothing.
   */
  private suspend fun insert(adapter: EntityInsertionAdapter<ShopInteraction>, interactions: List<ShopInteraction>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      adapter.insert(interactions)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun getById(id: Long): ShopInteraction? {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM brand_interaction_state WHERE id = ?", 1)
    _statement.bindLong(1, id)
    return readInteractions(_statement).firstOrNull()
  }

  public override suspend fun getFavouriteUnsynchronized(): List<ShopInteraction> =
      readInteractions(RoomSQLiteQuery.acquire("SELECT * FROM brand_interaction_state WHERE favourite_synchronized = 0", 0))

  private suspend fun readInteractions(_statement: RoomSQLiteQuery): List<ShopInteraction> =
      CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<ShopInteraction>> {
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Looked up once because each row needs it twice, for isNull and getLong.
      val _indexOfLastOpenTime = _cursor.getColumnIndexOrThrow("last_open_time")
      // The sequence ends when moveToNext fails. It is lazy, so toList must consume it here,
      // before the finally block closes the cursor. The row values are passed to ShopInteraction
      // by position.
      generateSequence { if (_cursor.moveToNext()) _cursor else null }.map {
        ShopInteraction(
          _cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
          _cursor.getInt(_cursor.getColumnIndexOrThrow("favourite")) != 0,
          _cursor.getInt(_cursor.getColumnIndexOrThrow("fully_seen_leaflets")),
          _cursor.getLong(_cursor.getColumnIndexOrThrow("first_fetch_time")),
          _cursor.getLong(_cursor.getColumnIndexOrThrow("last_fetch_time")),
          if (_cursor.isNull(_indexOfLastOpenTime)) null else _cursor.getLong(_indexOfLastOpenTime),
          _cursor.getInt(_cursor.getColumnIndexOrThrow("favourite_synchronized")) != 0,
        )
      }.toList()
    } finally {
      _cursor.close()
      _statement.release()
    }
  })

  public override suspend fun getIds(): List<Long> = readIds("SELECT id FROM brand_interaction_state")

  public override suspend fun getFavouriteIds(): List<Long> = readIds("SELECT id FROM brand_interaction_state WHERE favourite = 1")

  private suspend fun readIds(sql: String): List<Long> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<Long>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Column 0 is the only selected column, id.
        generateSequence { if (_cursor.moveToNext()) _cursor.getLong(0) else null }.toList()
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  public override suspend fun updateLastFetchTime(ids: List<Long>, time: Long): Unit =
      execute("UPDATE brand_interaction_state SET last_fetch_time = ? WHERE id IN (" + ids.joinToString(",") { "?" } + ")") {
    // There is one placeholder per id: for ids [4, 9] the clause is IN (?,?), time binds at 1 and
    // the ids bind at 2 and 3.
    it.bindLong(1, time)
    ids.forEachIndexed { i, id -> it.bindLong(i + 2, id) }
  }

  public override suspend fun markFavouriteSynchronized(id: Long, favourite: Boolean): Unit =
      execute("UPDATE brand_interaction_state SET favourite_synchronized = 1 WHERE id = ? AND favourite = ?") {
    it.bindLong(1, id)
    // Bound as 1 or 0 to match how favourite is stored.
    it.bindLong(2, if (favourite) 1L else 0L)
  }

  public override suspend fun deleteById(id: Long): Unit =
      execute("DELETE FROM brand_interaction_state WHERE id = ?") { it.bindLong(1, id) }

  /**
   * The statement is compiled on each call rather than pooled, and it is bound before the
   * transaction starts.
   */
  private suspend fun execute(sql: String, bind: (SupportSQLiteStatement) -> Unit): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    val _stmt: SupportSQLiteStatement = __db.compileStatement(sql)
    bind(_stmt)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      // Closed after the transaction ends, on success or failure.
      _stmt.close()
    }
  })

  public companion object {
    // All columns map to Long, Int or Boolean, so no converters are needed.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
