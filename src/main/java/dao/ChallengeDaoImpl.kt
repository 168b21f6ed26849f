/*
 * Implements ChallengeDao over a RoomDatabase. Each suspend method runs through
 * CoroutinesRoom.execute, and each write commits in its own transaction. A queued
 * ChallengeProgressDto is written and read as JSON through the converter registered with the
 * database. Inserts reuse one insertion adapter and deleteAll reuses a shared statement, while
 * deleteByIds compiles a fresh statement sized to its list.
 */
package dao

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.createCancellationSignal
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.brarato.dortavia.challenge.database.model.ChallengeProgressQueue
import converters.ChallengeProgressQueueConverter
import java.util.concurrent.Callable

public class ChallengeDaoImpl(
  private val __db: RoomDatabase,
) : ChallengeDao {
  /**
   * Fetched lazily from the database's provided converters; the !! throws if the builder was not
   * given a ChallengeProgressQueueConverter.
   */
  private val __challengeProgressQueueConverter: ChallengeProgressQueueConverter by lazy {
    __db.getTypeConverter(ChallengeProgressQueueConverter::class.java)!!
  }

  private val __insertionAdapterOfChallengeProgressQueue: EntityInsertionAdapter<ChallengeProgressQueue> = object :
      EntityInsertionAdapter<ChallengeProgressQueue>(__db) {
    // nullif passes an id of 0 as NULL, which leaves the key for the table to assign; any other id
    // is inserted as given, and a clash aborts the statement.
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `challenge_progress_queue` (`id`,`challengeProgressDto`) VALUES (nullif(?, 0),?)"

    override fun bind(statement: SupportSQLiteStatement, entity: ChallengeProgressQueue) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, __challengeProgressQueueConverter.toJson(entity.challengeProgressDto))
    }
  }

  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM challenge_progress_queue"
  }

  /**
   * The body commits only if the insert completes; when it throws, endTransaction runs without
   * setTransactionSuccessful, so nothing is kept.
   */
  public override suspend fun insert(entry: ChallengeProgressQueue): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfChallengeProgressQueue.insert(entry)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun getAll(): List<ChallengeProgressQueue> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM challenge_progress_queue ORDER BY id", 0)
    // The false flag runs the read outside a transaction, and the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<ChallengeProgressQueue>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _cursorIndexOfId: Int = _cursor.getColumnIndexOrThrow("id")
        val _cursorIndexOfChallengeProgressDto: Int = _cursor.getColumnIndexOrThrow("challengeProgressDto")
        // The list is sized from the cursor's row count. A row whose JSON reads as null makes
        // fromJson throw.
        val _result: MutableList<ChallengeProgressQueue> = ArrayList(_cursor.count)
        while (_cursor.moveToNext()) {
          _result.add(ChallengeProgressQueue(_cursor.getLong(_cursorIndexOfId),
              __challengeProgressQueueConverter.fromJson(_cursor.getString(_cursorIndexOfChallengeProgressDto))))
        }
        _result
      } finally {
        // The cursor is closed and the pooled statement released even when a row fails to convert.
        _cursor.close()
        _statement.release()
      }
    })
  }

  public override suspend fun deleteByIds(ids: List<Long>): Unit =
      CoroutinesRoom.execute(__db, true, Callable<Unit> {
    // One placeholder per id: ids [4, 9] give IN (?,?), binding 4 at index 1 and 9 at index 2.
    val _stringBuilder: StringBuilder = newStringBuilder()
    _stringBuilder.append("DELETE FROM challenge_progress_queue WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _stmt: SupportSQLiteStatement = __db.compileStatement(_stringBuilder.toString())
    var _argIndex: Int = 1
    for (_item: Long in ids) {
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      _stmt.close()
    }
  })

  public override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    // The shared statement is always released back for reuse, even when the delete throws.
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
    try {
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt)
    }
  })

  public companion object {
    // Names the one type converter this DAO takes from the database.
    public fun getRequiredConverters(): List<Class<*>> = listOf(converters.ChallengeProgressQueueConverter::class.java)
  }
}
