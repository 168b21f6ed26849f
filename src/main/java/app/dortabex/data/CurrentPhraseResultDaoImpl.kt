/*
 * Implements CurrentPhraseResultDao by hand over Room. Rows link a phrase uuid to a subscription
 * offer id. The observed reads join these rows with phrase_results_data to keep only unseen offers
 * fetched at or after a given time. Single-statement writes run through execute inside a
 * transaction. The two observe queries become Flows that re-run whenever either table changes,
 * sharing the readAll cursor loop. The combined delete-and-insert methods run the interface's
 * default bodies inside withTransaction, so the delete and the insert commit or roll back
 * together.
 */
package app.dortabex.data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
internal class CurrentPhraseResultDaoImpl(
  private val __db: RoomDatabase,
) : CurrentPhraseResultDao {
  /**
   * INSERT OR IGNORE means a row that would violate a table constraint is skipped silently instead
   * of aborting the whole batch.
   */
  private val __insertAdapterOfCurrentPhraseResultEntity: EntityInsertionAdapter<CurrentPhraseResultEntity> = object :
      EntityInsertionAdapter<CurrentPhraseResultEntity>(__db) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `current_phrase_results` (`phrase_uuid`,`subscription_offer_id`) VALUES (?,?)"

    // Parameters are 1-based and follow the column list in createQuery: uuid first, offer id
    // second.
    override fun bind(statement: SupportSQLiteStatement, entity: CurrentPhraseResultEntity) {
      statement.bindString(1, entity.phraseUuid)
      statement.bindString(2, entity.subscriptionOfferId)
    }
  }

  /**
   * The whole list goes in one transaction. Either every non-conflicting row is inserted or, if an
   * exception is thrown, none is. An empty list commits an empty transaction.
   */
  override suspend fun insertAll(results: List<CurrentPhraseResultEntity>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertAdapterOfCurrentPhraseResultEntity.insert(results)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  override fun observeCurrentResults(minFetchTime: Long): Flow<List<CurrentPhraseResultEntity>> {
    // The inner join drops results whose offer has no phrase_results_data row. The bound time is
    // inclusive: with minFetchTime 1000, an unseen offer fetched at 999 is excluded and one
    // fetched at 1000 is kept.
    val _statement = RoomSQLiteQuery.acquire("SELECT current_phrase_results.* FROM current_phrase_results INNER JOIN phrase_results_data ON current_phrase_results.subscription_offer_id = phrase_results_data.subscription_offer_id WHERE phrase_results_data.seen = 0 AND phrase_results_data.fetch_time >= ?", 1)
    _statement.bindLong(1, minFetchTime)
    // Columns are looked up by name, so the SELECT must keep returning phrase_uuid and
    // subscription_offer_id.
    return observe(_statement) { _cursor ->
      CurrentPhraseResultEntity(_cursor.getString(_cursor.getColumnIndexOrThrow("phrase_uuid")),
          _cursor.getString(_cursor.getColumnIndexOrThrow("subscription_offer_id")))
    }
  }

  /**
   * Same filter as observeCurrentResults, narrowed to one phrase. Column 0 is read by position
   * because it is the only selected column.
   */
  override fun observeSubscriptionOfferIds(phraseUuid: String, minFetchTime: Long): Flow<List<String>> {
    val _statement = RoomSQLiteQuery.acquire("SELECT current_phrase_results.subscription_offer_id FROM current_phrase_results INNER JOIN phrase_results_data ON current_phrase_results.subscription_offer_id = phrase_results_data.subscription_offer_id WHERE phrase_results_data.seen = 0 AND phrase_results_data.fetch_time >= ? AND current_phrase_results.phrase_uuid = ?", 2)
    _statement.bindLong(1, minFetchTime)
    _statement.bindString(2, phraseUuid)
    return observe(_statement) { _cursor -> _cursor.getString(0) }
  }

  /**
   * The empty binder is needed because execute always binds before running, even when the SQL has
   * no parameters.
   */
  override suspend fun deleteAll(): Unit = execute("DELETE FROM current_phrase_results") {}

  override suspend fun deleteByPhraseUuid(phraseUuid: String): Unit =
      execute("DELETE FROM current_phrase_results WHERE phrase_uuid = ?") { it.bindString(1, phraseUuid) }

  /**
   * super runs CurrentPhraseResultDao's default body. Wrapping it in withTransaction means a
   * failure in the insert also rolls back the delete.
   */
  override suspend fun deleteOldAndInsertCurrentResults(results: List<CurrentPhraseResultEntity>): Unit =
      __db.withTransaction { super.deleteOldAndInsertCurrentResults(results) }

  override suspend fun deleteOldAndInsertCurrentResultsForPhrase(phraseUuid: String, results: List<CurrentPhraseResultEntity>): Unit =
      __db.withTransaction { super.deleteOldAndInsertCurrentResultsForPhrase(phraseUuid, results) }

  /**
   * Unlike the observe queries, this one-shot read ignores seen state and fetch time. Its
   * statement is released in finally because it serves this call only.
   */
  override suspend fun getSubscriptionOfferIds(phraseUuid: String): List<String> {
    val _statement = RoomSQLiteQuery.acquire("SELECT subscription_offer_id FROM current_phrase_results WHERE phrase_uuid = ?", 1)
    _statement.bindString(1, phraseUuid)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<String>> {
      try {
        readAll(_statement) { _cursor -> _cursor.getString(0) }
      } finally {
        _statement.release()
      }
    })
  }

  /**
   * Every single-statement write goes through here: the statement is compiled and bound, then run
   * inside a transaction. The finally block ends the transaction and closes the statement even
   * when the update throws.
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
      _stmt.close()
    }
  })

  /**
   * Room re-runs the callable whenever either named table changes, which is why both joined tables
   * are listed. The statement is reused across runs, so it is released only in finalize, once the
   * callable is garbage-collected.
   */
  private fun <T> observe(_statement: RoomSQLiteQuery, row: (Cursor) -> T): Flow<List<T>> =
      CoroutinesRoom.createFlow(__db, false, arrayOf("current_phrase_results", "phrase_results_data"), object : Callable<List<T>> {
    public override fun call(): List<T> = readAll(_statement, row)

    protected fun finalize() {
      _statement.release()
    }
  })

  /**
   * Presizes the list to the cursor's row count and always closes the cursor. It does not release
   * the statement; that stays with the caller.
   */
  private fun <T> readAll(_statement: RoomSQLiteQuery, row: (Cursor) -> T): List<T> {
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _result = ArrayList<T>(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(row(_cursor))
      }
      return _result
    } finally {
      _cursor.close()
    }
  }

  /**
   * No type converters are required, because every column here is bound and read as a plain string
   * or long.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
