/*
 * Stores leaflet downloads in the downloaded_leaflet table, one row per leaflet id with an
 * optional expiry in seconds and a status string. Each public method passes its SQL and arguments
 * to one of three helpers. write runs a compiled statement inside a transaction. read runs a
 * one-off query. observe returns a Flow that reruns its query whenever that table changes. All
 * three bind arguments through bind, and read and observe turn rows into LeafletDownload values
 * through readAll. States go to and from the status text through the two private converters at the
 * end.
 */
package storage

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import app.challenge.storage.ChallengeStorage
import app.challenge.storage.LeafletDownload
import downloadstate.LeafletDownloadState
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class ChallengeStorageImpl(
  private val __db: RoomDatabase,
) : ChallengeStorage {
  /**
   * Returns null when no row has this leaflet id.
   */
  public override suspend fun getChallenge(id: Long): LeafletDownload? =
      read("SELECT * FROM downloaded_leaflet WHERE leaflet_id = ?", listOf(id)).firstOrNull()

  public override fun observeChallenges(): Flow<List<LeafletDownload>?> =
      observe("SELECT * FROM downloaded_leaflet", emptyList()) { it }

  /**
   * Emits null while no row has the id, and emits again whenever the table changes.
   */
  public override fun observeChallenge(id: Long): Flow<LeafletDownload?> =
      observe("SELECT * FROM downloaded_leaflet WHERE leaflet_id = ?", listOf(id)) { it.firstOrNull() }

  /**
   * INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing.
   * executeInsert returns the new row id.
   */
  public override suspend fun insertChallenge(challenge: LeafletDownload): Long = write(
      "INSERT OR REPLACE INTO `downloaded_leaflet` (`leaflet_id`,`expirationDateTimestampInSeconds`,`status`) VALUES (?,?,?)",
      listOf(challenge.leafletId, challenge.expirationDateTimestampInSeconds, __LeafletDownloadState_toString(challenge.state)),
  ) { it.executeInsert() }

  public override suspend fun deleteChallenge(id: Long) {
    write("DELETE FROM downloaded_leaflet WHERE leaflet_id = ?", listOf(id)) { it.executeUpdateDelete() }
  }

  public override suspend fun updateChallengeStatus(statusId: LeafletDownloadState, id: Long) {
    write("UPDATE downloaded_leaflet SET status = ? WHERE leaflet_id = ?",
        listOf(__LeafletDownloadState_toString(statusId), id)) { it.executeUpdateDelete() }
  }

  /**
   * The IN list gets one placeholder per id. For example, ids [4, 7] give "... IN (?,?)" with the
   * arguments [status, 4, 7].
   */
  public override suspend fun markChallengesAs(ids: List<Long>, status: LeafletDownloadState) {
    val _sql = StringBuilder("UPDATE downloaded_leaflet SET status = ? WHERE leaflet_id IN (")
    appendPlaceholders(_sql, ids.size)
    // The status placeholder comes before the IN list, so the status string leads the argument
    // list and the ids follow in order.
    write(_sql.append(")").toString(), listOf(__LeafletDownloadState_toString(status)) + ids) { it.executeUpdateDelete() }
  }

  public override fun observeChallengeStatus(id: Long, status: LeafletDownloadState): Flow<LeafletDownload?> =
      observe("SELECT * FROM downloaded_leaflet WHERE leaflet_id = ? AND status = ?",
          listOf(id, __LeafletDownloadState_toString(status))) { it.firstOrNull() }

  /**
   * Statuses are matched by their stored text, so an Error status matches only rows with exactly
   * the same progress.
   */
  public override suspend fun getChallengesForStatuses(statuses: List<LeafletDownloadState>): List<LeafletDownload> {
    val _sql = StringBuilder("SELECT * FROM downloaded_leaflet WHERE status IN (")
    appendPlaceholders(_sql, statuses.size)
    return read(_sql.append(")").toString(), statuses.map { __LeafletDownloadState_toString(it) })
  }

  public override fun observeChallengesByStatus(status: LeafletDownloadState): Flow<List<LeafletDownload>?> =
      observe("SELECT * FROM downloaded_leaflet WHERE status = ?", listOf(__LeafletDownloadState_toString(status))) { it }

  /**
   * CoroutinesRoom.execute with true runs the block on Room's transaction executor off the
   * caller's thread. The result of run is returned, such as the row id from executeInsert or the
   * changed-row count from executeUpdateDelete.
   */
  private suspend fun <T> write(sql: String, args: List<Any?>, run: (androidx.sqlite.db.SupportSQLiteStatement) -> T): T =
      CoroutinesRoom.execute(__db, true, Callable<T> {
    // use closes the compiled statement once the block ends, even when it throws.
    __db.compileStatement(sql).use { _stmt ->
      args.forEachIndexed { index, arg -> bind(_stmt, index + 1, arg) }
      // The transaction begins after binding. If run throws, setTransactionSuccessful is skipped,
      // so endTransaction in finally rolls the change back.
      __db.beginTransaction()
      try {
        val _result = run(_stmt)
        __db.setTransactionSuccessful()
        _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The query is acquired and bound before execution, and readAll releases it after this single
   * use.
   */
  private suspend fun read(sql: String, args: List<Any?>): List<LeafletDownload> {
    val _statement = acquire(sql, args)
    // The cancellation signal lets a cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable { readAll(_statement, true) })
  }

  /**
   * pick turns the full row list into what the Flow emits, for example the first row or null.
   */
  private fun <T> observe(sql: String, args: List<Any?>, pick: (List<LeafletDownload>) -> T): Flow<T> {
    val _statement = acquire(sql, args)
    // createFlow reruns call each time the downloaded_leaflet table is invalidated. The bound
    // query is kept for every rerun, so readAll is told not to release it.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("downloaded_leaflet"), object : Callable<T> {
      public override fun call(): T = pick(readAll(_statement, false))

      // The shared query is handed back to Room's pool only when this callable is
      // garbage-collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  private fun acquire(sql: String, args: List<Any?>): RoomSQLiteQuery {
    // RoomSQLiteQuery.acquire takes a pooled query object sized for the argument count.
    val _statement = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { index, arg -> bind(_statement, index + 1, arg) }
    return _statement
  }

  /**
   * index is 1-based, which is why callers pass index + 1. Longs are bound as integers and every
   * other non-null value as its toString text.
   */
  private fun bind(program: androidx.sqlite.db.SupportSQLiteProgram, index: Int, arg: Any?) {
    when (arg) {
      null -> program.bindNull(index)
      is Long -> program.bindLong(index, arg)
      else -> program.bindString(index, arg.toString())
    }
  }

  private fun readAll(_statement: RoomSQLiteQuery, release: Boolean): List<LeafletDownload> {
    // Column positions are looked up by name. getColumnIndexOrThrow throws if a column is missing
    // from the result.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfLeafletId = _cursor.getColumnIndexOrThrow("leaflet_id")
      val _cursorIndexOfExpiration = _cursor.getColumnIndexOrThrow("expirationDateTimestampInSeconds")
      val _cursorIndexOfState = _cursor.getColumnIndexOrThrow("status")
      // The list is presized to the cursor's row count.
      val _result = ArrayList<LeafletDownload>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(LeafletDownload(
            _cursor.getLong(_cursorIndexOfLeafletId),
            if (_cursor.isNull(_cursorIndexOfExpiration)) null else _cursor.getLong(_cursorIndexOfExpiration),
            __LeafletDownloadState_fromString(_cursor.getString(_cursorIndexOfState)),
        ))
      }
      return _result
    } finally {
      // The cursor is always closed. The query is released only for one-off reads, since observe
      // reuses its query.
      _cursor.close()
      if (release) _statement.release()
    }
  }

  // An interrupted download is stored as "Error:<progress>", every other state by its name.
  private fun __LeafletDownloadState_toString(_value: LeafletDownloadState): String = when (_value) {
    is LeafletDownloadState.Error -> "Error:" + _value.progress
    else -> _value::class.java.simpleName
  }

  /**
   * The four plain names map to their objects. Any other text is read as Error, with the part
   * after the first colon parsed as a Float. For example, Error(0.5) is stored as "Error:0.5" and
   * read back as Error(0.5). Text without a colon is parsed whole.
   */
  private fun __LeafletDownloadState_fromString(_value: String): LeafletDownloadState = when (_value) {
    "Queued" -> LeafletDownloadState.Queued
    "Waiting" -> LeafletDownloadState.Waiting
    "Downloading" -> LeafletDownloadState.Downloading
    "Done" -> LeafletDownloadState.Done
    else -> LeafletDownloadState.Error(_value.substringAfter(':').toFloat())
  }

  public companion object {
    /**
     * Lists no type converter classes for this storage.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
