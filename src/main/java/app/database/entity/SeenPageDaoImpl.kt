/*
 * Runs the SeenPageDao queries against a RoomDatabase. An insert adapter binds each entity into an
 * INSERT. The reads bind their arguments into pooled RoomSQLiteQuery objects and walk a cursor,
 * either in readAll or in their own loop. The writes run inside a transaction. Every call goes
 * through CoroutinesRoom.execute. Cursors are closed and query objects released in finally blocks,
 * whether the call succeeds or throws.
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

public class SeenPageDaoImpl(
  private val __db: RoomDatabase,
) : SeenPageDao {
  private val __insertAdapterOfSeenPageEntity: EntityInsertionAdapter<SeenPageEntity> = object :
      EntityInsertionAdapter<SeenPageEntity>(__db) {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. Any other id is
    // written as given, and OR ABORT makes the insert fail if that id is already taken.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `seen_page` (`id`,`leaflet_id`,`page_index`,`seen_timestamp`,`optional_id`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: SeenPageEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.leafletId)
      statement.bindLong(3, entity.pageIndex.toLong())
      statement.bindLong(4, entity.seenTimestamp)
      val _optionalId = entity.optionalId
      if (_optionalId == null) statement.bindNull(5) else statement.bindLong(5, _optionalId)
    }
  }

  public override suspend fun insert(seenPage: SeenPageEntity): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertAdapterOfSeenPageEntity.insert(seenPage)
      // If the insert throws, this line is skipped and endTransaction in the finally block rolls
      // the row back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun getLastSeenPages(limit: Int): List<SeenPageEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM seen_page WHERE id IN (SELECT MAX(id) FROM seen_page GROUP BY leaflet_id) ORDER BY seen_timestamp DESC LIMIT ?", 1)
    _statement.bindLong(1, limit.toLong())
    return readAll(_statement)
  }

  public override suspend fun getByLeafletId(leafletId: Long): List<SeenPageEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM seen_page WHERE leaflet_id = ?", 1)
    _statement.bindLong(1, leafletId)
    return readAll(_statement)
  }

  public override suspend fun getNonExistingExpiredLeafletsIds(existingLeafletsIds: Set<Long>, deadlineTimestamp: Long, chunkSize: Int): List<Long> {
    val _sql = "SELECT DISTINCT leaflet_id FROM seen_page WHERE leaflet_id NOT IN (" +
        existingLeafletsIds.joinToString(",") { "?" } + ") AND expiration_timestamp < ? LIMIT ?"
    // For example, three existing ids take placeholders 1 to 3, so _argCount is 3 + 2 = 5. The
    // deadline is bound at 4 (_argCount - 1) and chunkSize at 5.
    val _argCount = existingLeafletsIds.size + 2
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    existingLeafletsIds.forEachIndexed { i, id -> _statement.bindLong(i + 1, id) }
    _statement.bindLong(_argCount - 1, deadlineTimestamp)
    _statement.bindLong(_argCount, chunkSize.toLong())
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<Long>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // Reads column 0 of each row until moveToNext returns false. A query with no matching rows
        // gives an empty list.
        generateSequence { if (_cursor.moveToNext()) _cursor.getLong(0) else null }.toList()
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  public override suspend fun deleteByLeafletsIds(leafletsIds: List<Long>): Int =
      CoroutinesRoom.execute(__db, true, Callable<Int> {
    // The statement is compiled before the transaction opens, with one ? per id, bound from index
    // 1.
    val _stmt: SupportSQLiteStatement = __db.compileStatement(
        "DELETE FROM seen_page WHERE leaflet_id IN (" + leafletsIds.joinToString(",") { "?" } + ")")
    leafletsIds.forEachIndexed { i, id -> _stmt.bindLong(i + 1, id) }
    __db.beginTransaction()
    try {
      // executeUpdateDelete returns how many rows the DELETE removed, and that count becomes the
      // method's result.
      val _result: Int = _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
      _stmt.close()
    }
  })

  private suspend fun readAll(_statement: RoomSQLiteQuery): List<SeenPageEntity> =
      CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<SeenPageEntity>> {
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // The nullable column's index is looked up once, outside the loop, because each row reads it
      // twice: once to test for null and once to take the value.
      val _indexOfOptionalId: Int = _cursor.getColumnIndexOrThrow("optional_id")
      val _result: MutableList<SeenPageEntity> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(SeenPageEntity(
          _cursor.getLong(_cursor.getColumnIndexOrThrow("id")),
          _cursor.getLong(_cursor.getColumnIndexOrThrow("leaflet_id")),
          _cursor.getInt(_cursor.getColumnIndexOrThrow("page_index")),
          _cursor.getLong(_cursor.getColumnIndexOrThrow("seen_timestamp")),
          if (_cursor.isNull(_indexOfOptionalId)) null else _cursor.getLong(_indexOfOptionalId),
        ))
      }
      _result
    } finally {
      _cursor.close()
      // release hands the query object back to RoomSQLiteQuery's pool, so the statement must not
      // be used after this line.
      _statement.release()
    }
  })

  public companion object {
    // The empty list means this DAO needs no type converters.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
