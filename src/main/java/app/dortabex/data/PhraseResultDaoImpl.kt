/*
 * Runs the phrase result queries against a RoomDatabase, sending each call through
 * CoroutinesRoom.execute inside its own transaction. Inserts use INSERT OR IGNORE, so a row whose
 * offer and phrase pair already exists keeps its old fetch time and seen flag. The delete
 * statement is shared and must be acquired and released around each use. markSeen builds new SQL
 * on every call because the length of its IN list varies.
 */
package app.dortabex.data

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.newStringBuilder
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class PhraseResultDaoImpl(
  private val __db: RoomDatabase,
) : PhraseResultDao {
  /**
   * Binds the five columns in the order of the INSERT column list; insert(entities) executes the
   * compiled statement once for each list element.
   */
  private val __insertAdapterOfPhraseResultDataEntity: EntityInsertionAdapter<PhraseResultDataEntity> = object :
      EntityInsertionAdapter<PhraseResultDataEntity>(__db) {
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `phrase_results_data` (`phrase_uuid`,`subscription_offer_id`,`fetch_time`,`publish_end_time`,`seen`) VALUES (?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: PhraseResultDataEntity) {
      statement.bindString(1, entity.phraseUuid)
      statement.bindString(2, entity.subscriptionOfferId)
      statement.bindLong(3, entity.fetchTime)
      statement.bindLong(4, entity.publishEndTime)
      // SQLite has no boolean type, so seen is stored as 1 or 0, which matches the seen = 1
      // written by markSeen.
      val _tmp: Int = if (entity.seen) 1 else 0
      statement.bindLong(5, _tmp.toLong())
    }
  }

  private val __deleteAdapterOfPhraseResultDataEntity: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM phrase_results_data WHERE publish_end_time < ?"
  }

  public override suspend fun insert(entities: List<PhraseResultDataEntity>): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // One transaction around the batch makes the whole list commit or roll back together.
      __db.beginTransaction()
      try {
        __insertAdapterOfPhraseResultDataEntity.insert(entities)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun markSeen(phraseUuid: String, subscriptionOfferIds: List<String>):
      Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      val _stringBuilder: StringBuilder = newStringBuilder()
      _stringBuilder.append("UPDATE phrase_results_data SET seen = 1 WHERE subscription_offer_id IN (")
      val _inputSize: Int = subscriptionOfferIds.size
      // Adds one placeholder per offer ID, so three IDs give IN (?,?,?); an empty list yields IN
      // () with no placeholders.
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(") AND phrase_uuid = ")
      _stringBuilder.append("?")
      val _sql: String = _stringBuilder.toString()
      val _stmt: SupportSQLiteStatement = __db.compileStatement(_sql)
      var _argIndex: Int = 1
      for (_item: String in subscriptionOfferIds) {
        _stmt.bindString(_argIndex, _item)
        _argIndex++
      }
      // The phrase UUID takes the slot after all offer IDs; with three IDs it binds at index 4.
      _argIndex = 1 + _inputSize
      _stmt.bindString(_argIndex, phraseUuid)
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // This statement is compiled per call, so it is closed here instead of being released back
        // to a shared holder.
        _stmt.close()
      }
    }
  })

  public override suspend fun deleteOlderThan(publishEndTime: Long): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // acquire hands out the shared compiled statement, and the outer finally releases it even if
      // the transaction throws, so later calls can acquire it again.
      val _stmt: SupportSQLiteStatement = __deleteAdapterOfPhraseResultDataEntity.acquire()
      _stmt.bindLong(1, publishEndTime)
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __deleteAdapterOfPhraseResultDataEntity.release(_stmt)
      }
    }
  })

  public companion object {
    // No type converters are needed because every column is a String, Long or Boolean.
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
