/*
 * Room DAO for the leaflet_download_queue table: a queued-leaflet insert, a lookup of the
 * lowest-id row, a delete by leaflet id, and two flows that re-query whenever the table changes.
 * Every read maps rows through readAll. One-shot reads let readAll release their pooled statement
 * after the single query. The flow reads keep their statement bound and acquired across re-runs
 * and release it only when the callable is finalized.
 */
package app.challenge.storage

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class LeafletDownloadQueueDaoImpl(
  private val __db: RoomDatabase,
) : LeafletDownloadQueueDao {
  private val __insertAdapterOfDownloadProgress: EntityInsertionAdapter<DownloadProgress> = object :
      EntityInsertionAdapter<DownloadProgress>(__db) {
    // nullif(?, 0) turns the default id 0 into NULL so SQLite assigns a fresh id; OR IGNORE drops
    // the row when its leaflet_id is already queued, given the unique index, so queueing leaflet 7
    // twice leaves one row.
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `leaflet_download_queue` (`id`,`leaflet_id`) VALUES (nullif(?, 0),?)"

    override fun bind(statement: SupportSQLiteStatement, entity: DownloadProgress) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.leafletId)
    }
  }

  private val __preparedStmtOfDeleteByLeafletId: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM leaflet_download_queue WHERE leaflet_id = ?"
  }

  public override suspend fun insertQueueItem(item: DownloadProgress): Long =
      CoroutinesRoom.execute(__db, true, Callable<Long> {
    __db.beginTransaction()
    try {
      // The new row id, or -1 when the insert was ignored as a duplicate.
      val _result: Long = __insertAdapterOfDownloadProgress.insertAndReturnId(item)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun getFirstQueueItem(): DownloadProgress? {
    // Lowest id first; an empty queue gives null through firstOrNull.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM leaflet_download_queue ORDER BY id LIMIT 1", 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<DownloadProgress?> {
      readAll(_statement).firstOrNull()
    })
  }

  public override fun getAllQueueItems(): Flow<List<DownloadProgress>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM leaflet_download_queue", 0)
    // Watching this table makes the flow run call again after each change to it.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("leaflet_download_queue"), object : Callable<List<DownloadProgress>> {
      // release = false because the same statement runs on every re-query, so it must stay
      // acquired.
      public override fun call(): List<DownloadProgress> = readAll(_statement, release = false)

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun deleteByLeafletId(leafletId: Long): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    // The shared statement is handed back in the outer finally even when the delete or its
    // transaction fails.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteByLeafletId.acquire()
    _stmt.bindLong(1, leafletId)
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteByLeafletId.release(_stmt)
    }
  })

  // With no queued row the flow emits null, as Room's generated code does for a single row.
  public override fun getQueueItemByLeafletId(leafletId: Long): Flow<DownloadProgress?> {
    // Bound once here; every re-run of the flow reuses this binding.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM leaflet_download_queue WHERE leaflet_id = ?", 1)
    _statement.bindLong(1, leafletId)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("leaflet_download_queue"), object : Callable<DownloadProgress?> {
      public override fun call(): DownloadProgress? = readAll(_statement, release = false).firstOrNull()

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  private fun readAll(_statement: RoomSQLiteQuery, release: Boolean = true): List<DownloadProgress> {
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = _cursor.getColumnIndexOrThrow("id")
      val _cursorIndexOfLeafletId: Int = _cursor.getColumnIndexOrThrow("leaflet_id")
      // Sized from the row count; a result with no rows gives an empty list.
      val _result: MutableList<DownloadProgress> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(DownloadProgress(_cursor.getLong(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfLeafletId)))
      }
      return _result
    } finally {
      _cursor.close()
      // The cursor is always closed, the statement only for one-shot reads.
      if (release) _statement.release()
    }
  }

  public companion object {
    /**
     * Both columns are Long, so no type converters are needed.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
