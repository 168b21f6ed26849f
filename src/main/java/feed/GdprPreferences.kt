/*
 * Implements the MainFeedFilterResolver DAO over Room's `brand` table. Both insert methods write
 * through one insertion adapter inside a transaction. The read methods run plain SELECTs and map
 * cursor columns to ShopEntity. Leaflet lists pass through LeafletsConverter in both directions:
 * they are stored as JSON text and parsed back when read. observeIds returns a Flow that Room runs
 * again after each change to `brand`.
 */
package feed

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.brarato.brarato.data.database.model.brand.ShopEntity
import database.converter.LeafletsConverter
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

public class GdprPreferences(
  private val __db: RoomDatabase,
) : MainFeedFilterResolver {
  /**
   * Lazy, so the converter is looked up on first use; the !! throws if the database has no
   * LeafletsConverter, which getRequiredConverters declares as needed.
   */
  private val __leafletsConverter: LeafletsConverter by lazy { __db.getTypeConverter(LeafletsConverter::class.java)!! }

  private val __insertAdapterOfShopEntity: EntityInsertionAdapter<ShopEntity> = object : EntityInsertionAdapter<ShopEntity>(__db) {
    // INSERT OR REPLACE means a shop whose brand_id is already stored replaces that row instead of
    // failing, matching the DAO's REPLACE strategy.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `brand` (`brand_id`,`name`,`rank`,`hidden`,`leaflets_list_json`,`programmatic_ads_enabled`,`logo_uri`,`logo_width`,`logo_height`,`timely_message_title`,`timely_message_subtitle`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    // Binds values by 1-based position in the column order above. Booleans are stored as 1 or 0,
    // so a hidden shop puts 1 in column 4.
    override fun bind(statement: SupportSQLiteStatement, entity: ShopEntity) {
      statement.bindLong(1, entity.id)
      statement.bindString(2, entity.name)
      statement.bindLong(3, entity.rank.toLong())
      statement.bindLong(4, if (entity.hidden) 1L else 0L)
      statement.bindString(5, __leafletsConverter.fromLeaflets(entity.leaflets))
      statement.bindLong(6, if (entity.programmaticAdsEnabled) 1L else 0L)
      statement.bindString(7, entity.logoUri)
      statement.bindLong(8, entity.logoWidth.toLong())
      statement.bindLong(9, entity.logoHeight.toLong())
      // The timely message title and subtitle are the only values here checked for null; a missing
      // one is bound as SQL NULL.
      entity.timelyMessageTitle.let { if (it == null) statement.bindNull(10) else statement.bindString(10, it) }
      entity.timelyMessageSubtitle.let { if (it == null) statement.bindNull(11) else statement.bindString(11, it) }
    }
  }

  /**
   * If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
   * whole list, so either every shop is stored or none is.
   */
  public override suspend fun insertAll(shops: List<ShopEntity>): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertAdapterOfShopEntity.insert(shops)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun insert(shop: ShopEntity): Long = CoroutinesRoom.execute(__db, true, Callable<Long> {
    __db.beginTransaction()
    try {
      // The row id is captured inside the transaction and returned only after the commit in
      // finally.
      val _result = __insertAdapterOfShopEntity.insertAndReturnId(shop)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  })

  public override fun observeIds(): Flow<List<Long>> {
    // The statement is released in finalize and not after the query, because the Flow calls call()
    // again on every change to `brand`.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT brand_id FROM brand", 0)
    return CoroutinesRoom.createFlow(__db, false, arrayOf("brand"), object : Callable<List<Long>> {
      public override fun call(): List<Long> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Reads column 0 (brand_id) until moveToNext fails; an empty table gives an empty list.
          return generateSequence { if (_cursor.moveToNext()) _cursor.getLong(0) else null }.toList()
        } finally {
          _cursor.close()
        }
      }

      protected fun finalize() {
        _statement.release()
      }
    })
  }

  public override suspend fun getAll(): List<ShopEntity> {
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM brand", 0)
    // A one-shot read outside any transaction; the cancellation signal lets a cancelled coroutine
    // abort the query.
    return CoroutinesRoom.execute(__db, false, createCancellationSignal(), Callable<List<ShopEntity>> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        // The list is sized to the row count. The two nullable column indexes are looked up once
        // because each row reads them twice, once for isNull and once for getString.
        val _result = ArrayList<ShopEntity>(_cursor.count)
        val _title = _cursor.getColumnIndexOrThrow("timely_message_title")
        val _subtitle = _cursor.getColumnIndexOrThrow("timely_message_subtitle")
        while (_cursor.moveToNext()) {
          _result.add(ShopEntity(
            _cursor.getLong(_cursor.getColumnIndexOrThrow("brand_id")),
            _cursor.getString(_cursor.getColumnIndexOrThrow("name")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("rank")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("hidden")) != 0,
            __leafletsConverter.toLeaflets(_cursor.getString(_cursor.getColumnIndexOrThrow("leaflets_list_json"))),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("programmatic_ads_enabled")) != 0,
            _cursor.getString(_cursor.getColumnIndexOrThrow("logo_uri")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("logo_width")),
            _cursor.getInt(_cursor.getColumnIndexOrThrow("logo_height")),
            if (_cursor.isNull(_title)) null else _cursor.getString(_title),
            if (_cursor.isNull(_subtitle)) null else _cursor.getString(_subtitle),
          ))
        }
        _result
      } finally {
        _cursor.close()
        // Unlike observeIds, this one-shot query releases its statement as soon as the cursor is
        // closed.
        _statement.release()
      }
    })
  }

  public companion object {
    /**
     * Lists the type converters the database must provide for this class to work; here that is
     * LeafletsConverter alone.
     */
    public fun getRequiredConverters(): List<Class<*>> = listOf(LeafletsConverter::class.java)
  }
}
