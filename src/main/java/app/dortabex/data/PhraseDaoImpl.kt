/*
 * Implements PhraseDao directly against Room, mapping PhraseEntity to the phrase table and back.
 * bindPhrase feeds both the insert and the update statement, so both column orders must match it.
 * readAll turns cursor rows back into entities, splitting the id columns and rebuilding the
 * four-language name. Writes share write(), which wraps the body in one transaction. One-shot
 * reads share select() and readAll, while observePhrases keeps its statement alive for the life of
 * its Flow.
 */
package app.dortabex.data

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.brarato.api.model.common.LanguageVariantText
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

// The id lists are stored as comma-separated text; the names in one column per language.
public class PhraseDaoImpl(
  private val __db: RoomDatabase,
) : PhraseDao {
  /**
   * With INSERT OR REPLACE, a conflicting existing row is deleted and the new one written,
   * matching savePhrase's REPLACE strategy.
   */
  private val __insertAdapterOfPhraseEntity: EntityInsertionAdapter<PhraseEntity> = object :
      EntityInsertionAdapter<PhraseEntity>(__db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `phrase` (`image_uri`,`muted`,`excluded_brands`,`included_brands`,`selected_categories`,`last_update_time_in_millis`,`phrase_name_poland`,`phrase_name_ukraine`,`phrase_name_russia`,`phrase_name_romania`,`phrase_uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: PhraseEntity) = bindPhrase(statement, entity)
  }

  private val __updateAdapterOfPhraseEntity: EntityDeletionOrUpdateAdapter<PhraseEntity> = object :
      EntityDeletionOrUpdateAdapter<PhraseEntity>(__db) {
    // UPDATE OR ABORT puts phrase_uuid in the WHERE clause as parameter 11. That is why bindPhrase
    // binds the uuid last for both statements. If the uuid is absent, no row is updated.
    override fun createQuery(): String =
        "UPDATE OR ABORT `phrase` SET `image_uri` = ?,`muted` = ?,`excluded_brands` = ?,`included_brands` = ?,`selected_categories` = ?,`last_update_time_in_millis` = ?,`phrase_name_poland` = ?,`phrase_name_ukraine` = ?,`phrase_name_russia` = ?,`phrase_name_romania` = ? WHERE `phrase_uuid` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: PhraseEntity) = bindPhrase(statement, entity)
  }

  /**
   * Positions 1 to 11 follow the column lists above, and muted is stored as 1 or 0. Id lists
   * become comma-joined text: [3, 17] binds "3,17", and an empty list binds an empty string.
   */
  private fun bindPhrase(statement: SupportSQLiteStatement, entity: PhraseEntity) {
    statement.bindString(1, entity.imageUrl)
    statement.bindLong(2, if (entity.muted) 1L else 0L)
    statement.bindString(3, entity.excludedBrands.joinToString(","))
    statement.bindString(4, entity.includedBrands.joinToString(","))
    statement.bindString(5, entity.selectedCategories.joinToString(","))
    statement.bindLong(6, entity.lastUpdateTimeInMillis)
    // Names go to positions 7 to 10 in the order pl, ua, ru, ro, matching the poland, ukraine,
    // russia and romania columns. A missing translation is stored as NULL.
    listOf(entity.name.pl, entity.name.ua, entity.name.ru, entity.name.ro).forEachIndexed { i, name ->
      if (name == null) statement.bindNull(7 + i) else statement.bindString(7 + i, name)
    }
    // The uuid must stay at position 11, because it is the last insert column and the WHERE
    // parameter of the update.
    statement.bindString(11, entity.uuid)
  }

  /**
   * select with no arguments reads every row and then releases its statement.
   */
  public override suspend fun getAllPhrases(): List<PhraseEntity> = select("SELECT * FROM phrase")

  public override suspend fun getPhraseNames(): List<String> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT phrase_uuid FROM phrase", 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<String>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // generateSequence yields one uuid per row and stops when moveToNext returns false.
        generateSequence { if (_cursor.moveToNext()) _cursor.getString(0) else null }.toList()
      } finally {
        _cursor.close()
        // Released here because this statement serves a single call.
        _statement.release()
      }
    })
  }

  /**
   * Takes the first row of the lookup, or null when no phrase has this uuid.
   */
  public override suspend fun getPhrase(name: String): PhraseEntity? =
      select("SELECT * FROM phrase WHERE phrase_uuid = ?", name).firstOrNull()

  public override suspend fun countPhrases(): Int {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM phrase", 0)
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<Int> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // COUNT(*) returns exactly one row; the 0 fallback only covers a cursor with no rows.
        if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }

  /**
   * Same lookup as getPhrase, delegated rather than repeated.
   */
  public override suspend fun findPhrase(name: String): PhraseEntity? = getPhrase(name)

  /**
   * Goes through the REPLACE insert adapter, so an existing row with the same key is overwritten.
   */
  public override suspend fun savePhrase(phrase: PhraseEntity): Unit = write { __insertAdapterOfPhraseEntity.insert(phrase) }

  /**
   * handle runs the update statement for this one entity; if no row has its uuid, nothing changes.
   */
  public override suspend fun updatePhrase(phrase: PhraseEntity): Unit = write { __updateAdapterOfPhraseEntity.handle(phrase) }

  public override fun observePhrases(): Flow<List<PhraseEntity>> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM phrase", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("phrase"), object : Callable<List<PhraseEntity>> {
      // Passes release = false because the Flow re-runs call() with the same statement on every
      // change to phrase. The statement is released only in finalize.
      public override fun call(): List<PhraseEntity> = readAll(_statement, release = false)

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Runs the raw DELETE on the writable database inside write's transaction.
   */
  public override suspend fun deleteAll(): Unit = write { __db.openHelper.writableDatabase.execSQL("DELETE FROM phrase") }

  /**
   * Goes through the IN query with a one-element list.
   */
  public override suspend fun deletePhrase(name: String): Unit = deletePhrases(listOf(name))

  public override suspend fun deletePhrases(names: List<String>): Unit = write {
    // Builds one placeholder per uuid: ["a", "b"] gives IN (?,?), with a bound to 1 and b to 2. An
    // empty list gives IN (), which SQLite accepts and which matches no row.
    val _sql = "DELETE FROM phrase WHERE phrase_uuid IN (" + names.joinToString(",") { "?" } + ")"
    // use closes the compiled statement even if the delete throws.
    __db.compileStatement(_sql).use { _stmt ->
      names.forEachIndexed { i, name -> _stmt.bindString(i + 1, name) }
      _stmt.executeUpdateDelete()
    }
  }

  /**
   * Each write body runs in one transaction. setTransactionSuccessful is reached only if the body
   * returns, so an exception rolls the whole body back.
   */
  private suspend fun write(body: () -> Unit): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      body()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Binds every argument as a 1-based string parameter, then reads all rows with readAll, which
   * also releases the statement by default.
   */
  private suspend fun select(sql: String, vararg args: String): List<PhraseEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, args.size)
    args.forEachIndexed { i, arg -> _statement.bindString(i + 1, arg) }
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<PhraseEntity>> {
      readAll(_statement)
    })
  }

  /**
   * release defaults to true for one-shot queries. observePhrases passes false so its statement
   * survives between Flow emissions.
   */
  private fun readAll(_statement: RoomSQLiteQuery, release: Boolean = true): List<PhraseEntity> {
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are looked up by name, so SELECT * must return these names. A NULL text column
      // becomes null.
      fun text(column: String): String? = _cursor.getColumnIndexOrThrow(column).let { if (_cursor.isNull(it)) null else _cursor.getString(it) }
      // Reverses the comma join: "3,17" gives [3, 17], while NULL or an empty string gives an
      // empty list because empty pieces are dropped. A piece that is not a number makes toLong
      // throw.
      fun ids(column: String): List<Long> = text(column).orEmpty().split(",").filter { it.isNotEmpty() }.map { it.toLong() }
      val _result: MutableList<PhraseEntity> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        // phrase_uuid and image_uri must be non-NULL, or the !! throws. The names are rebuilt from
        // their four language columns, each possibly null.
        _result.add(PhraseEntity(
          uuid = text("phrase_uuid")!!,
          name = LanguageVariantText(pl = text("phrase_name_poland"), ro = text("phrase_name_romania"), ua = text("phrase_name_ukraine"), ru = text("phrase_name_russia")),
          imageUrl = text("image_uri")!!,
          muted = _cursor.getInt(_cursor.getColumnIndexOrThrow("muted")) != 0,
          excludedBrands = ids("excluded_brands"),
          includedBrands = ids("included_brands"),
          selectedCategories = ids("selected_categories"),
          lastUpdateTimeInMillis = _cursor.getLong(_cursor.getColumnIndexOrThrow("last_update_time_in_millis")),
        ))
      }
      return _result
    } finally {
      _cursor.close()
      // The statement is released only when the caller asked for it.
      if (release) _statement.release()
    }
  }

  /**
   * No type converters are required, because the id lists and names are converted by hand in
   * bindPhrase and readAll.
   */
  public companion object {
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
