/*
 * Implements the incentive show log on a RoomDatabase. insert and deleteOlderThan go through
 * CoroutinesRoom.execute as transactional writes. countRecent runs as a read without a wrapping
 * transaction. The insert adapter and the delete statement are built once per instance and reused.
 * The count query is taken from RoomSQLiteQuery's pool on each call and released once its cursor
 * is done.
 */
package app.dortabex.data

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class ProposedPhraseDaoImpl(
  private val __db: RoomDatabase,
) : ProposedPhraseDao {
  private val __insertAdapterOfProposedPhraseSearchIncentiveShowEntity:
      EntityInsertionAdapter<ProposedPhraseSearchIncentiveShowEntity> = object :
      EntityInsertionAdapter<ProposedPhraseSearchIncentiveShowEntity>(__db) {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. With id 0 a new row
    // is added, while id 7 targets row 7 and REPLACE overwrites it.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `proposed_phrase_search_incentive_show` (`id`,`phrase_name`,`show_time_in_millis`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ProposedPhraseSearchIncentiveShowEntity) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.name)
      statement.bindLong(3, entity.showTimeInMillis)
    }
  }

  private val __deleteAdapterOfProposedPhraseSearchIncentiveShowEntity: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String =
        "DELETE FROM proposed_phrase_search_incentive_show WHERE show_time_in_millis < ?"
  }

  public override suspend fun insert(show: ProposedPhraseSearchIncentiveShowEntity): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __insertAdapterOfProposedPhraseSearchIncentiveShowEntity.insert(show)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteOlderThan(showTimeInMillis: Long): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // The shared statement is bound right after acquire and released in the outer finally even
      // if the transaction fails, so the next call can acquire it.
      val _stmt: SupportSQLiteStatement = __deleteAdapterOfProposedPhraseSearchIncentiveShowEntity.acquire()
      _stmt.bindLong(1, showTimeInMillis)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __deleteAdapterOfProposedPhraseSearchIncentiveShowEntity.release(_stmt)
      }
    }
  })

  public override suspend fun countRecent(phraseName: String, showTimeInMillis: Long): Int {
    val _sql: String =
        "SELECT COUNT(*) FROM proposed_phrase_search_incentive_show WHERE phrase_name = ? AND show_time_in_millis > ?"
    // Acquired with two argument slots, one for the phrase name placeholder and one for the time
    // placeholder.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    _statement.bindString(_argIndex, phraseName)
    _argIndex = 2
    _statement.bindLong(_argIndex, showTimeInMillis)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    // false runs this as a plain read, with no transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Int> {
      public override fun call(): Int {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _result: Int
          // COUNT(*) without GROUP BY yields one row, so the zero fallback applies only to an
          // empty cursor.
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          // The query goes back to the pool only after the cursor is closed, whether reading
          // succeeded or threw.
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Empty because the entity uses only Long and String columns.
     */
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
