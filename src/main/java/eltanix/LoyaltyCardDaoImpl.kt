/*
 * Implements LoyaltyCardDao with hand-written SQL over the RoomDatabase. Writes go through write,
 * which runs the block in one transaction, and reads go through read, which closes its cursor
 * after the block. Card reads append a WHERE suffix to SELECT_CARDS and map each row with toCard,
 * which picks the card kind by whether a joined api row exists. Api cards are upserted by server
 * id, so user cards linked to them keep their link.
 */
package eltanix

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.brarato.api.model.priderel.LoyaltyCard
import java.util.concurrent.Callable
import teldazo.CardInfo

public class LoyaltyCardDaoImpl(
  private val __db: RoomDatabase,
) : LoyaltyCardDao {
  override suspend fun getCards(): List<CardInfo> = cards("")

  override suspend fun getCard(id: Long): CardInfo? = cards(" WHERE u.ulc_id = ?", id).firstOrNull()

  override suspend fun findCardByApiCardId(apiCardId: String): CardInfo? =
      cards(" WHERE a.card_id = ? LIMIT 1", apiCardId).firstOrNull()

  /**
   * IFNULL makes an empty table read 0, and the aggregate always yields one row, so moveToFirst
   * needs no check.
   */
  override suspend fun getLastCardId(): Long = read("SELECT IFNULL(MAX(ulc_id), 0) FROM user_loyalty_card") {
    it.moveToFirst()
    it.getLong(0)
  }

  override suspend fun upsertApiCards(cards: Iterable<LoyaltyCard>) = write { db ->
    // An update, not INSERT OR REPLACE: replacing the row would delete its user cards (ON DELETE CASCADE).
    cards.forEach { card ->
      // The api card carries one image, its thumbnail; it stands for the origin image too.
      val values = ContentValues().apply {
        put("card_id", card.id)
        put("name", card.name)
        put("type", card.codeType)
        put("origin_uri", card.thumbnail.uri)
        put("origin_width", card.thumbnail.width)
        put("origin_height", card.thumbnail.height)
        put("thumbs_uri", card.thumbnail.uri)
        put("thumbs_width", card.thumbnail.width)
        put("thumbs_height", card.thumbnail.height)
      }
      // update returns how many rows matched card_id; 0 means the api card is new, so it is
      // inserted. A failure throws inside write's transaction, so no card of the batch is kept.
      if (db.update("api_loyalty_card", SQLiteDatabase.CONFLICT_ABORT, values, "card_id = ?", arrayOf(card.id)) == 0) {
        db.insert("api_loyalty_card", SQLiteDatabase.CONFLICT_ABORT, values)
      }
    }
  }

  /**
   * The api row id is looked up in the same transaction. When apiCardId is null or matches no
   * stored api card, api_loyalty_card_id is NULL and the card reads back as user-defined.
   */
  override suspend fun insertCard(name: String, cardOwnerCode: String, color: Int, apiCardId: String?, syncId: String?, syncRequired: Boolean): Long =
      write { db ->
        val apiCardRowId = apiCardId?.let { id ->
          db.query("SELECT alc_id FROM api_loyalty_card WHERE card_id = ?", arrayOf(id)).use { if (it.moveToFirst()) it.getLong(0) else null }
        }
        db.insert("user_loyalty_card", SQLiteDatabase.CONFLICT_ABORT, ContentValues().apply {
          put("card_name", name)
          put("cardOwnerCode", cardOwnerCode)
          put("color", color)
          put("api_loyalty_card_id", apiCardRowId)
          put("syncId", syncId)
          put("syncRequired", syncRequired)
        })
      }

  /**
   * Only the non-null arguments enter the update; the result is 0 when no card has this id.
   */
  override suspend fun updateCard(id: Long, name: String?, cardOwnerCode: String?, syncId: String?, syncRequired: Boolean?): Int = write { db ->
    val values = ContentValues().apply {
      name?.let { put("card_name", it) }
      cardOwnerCode?.let { put("cardOwnerCode", it) }
      syncId?.let { put("syncId", it) }
      syncRequired?.let { put("syncRequired", it) }
    }
    db.update("user_loyalty_card", SQLiteDatabase.CONFLICT_ABORT, values, "ulc_id = ?", arrayOf(id))
  }

  override suspend fun deleteCard(id: Long) {
    write { it.delete("user_loyalty_card", "ulc_id = ?", arrayOf(id)) }
  }

  override suspend fun deleteAllCards() {
    // Removes every user card; the api cards stay.
    write { it.delete("user_loyalty_card", null, null) }
  }

  private suspend fun <T> write(block: (SupportSQLiteDatabase) -> T): T =
      CoroutinesRoom.execute(__db, true, Callable { __db.runInTransaction(Callable { block(__db.openHelper.writableDatabase) }) })

  private suspend fun <T> read(sql: String, vararg args: Any, block: (Cursor) -> T): T =
      CoroutinesRoom.execute(__db, false, null, Callable { __db.query(sql, args).use(block) })

  /**
   * The where text is appended straight after the join, hence its leading space: getCard(5) runs
   * SELECT_CARDS + " WHERE u.ulc_id = ?" with argument 5.
   */
  private suspend fun cards(where: String, vararg args: Any): List<CardInfo> = read(SELECT_CARDS + where, *args) { cursor ->
    generateSequence { if (cursor.moveToNext()) cursor.toCard() else null }.toList()
  }

  /** A row of SELECT_CARDS: the api card's columns (6 on) are NULL for a user-defined card. */
  private fun Cursor.toCard(): CardInfo {
    val syncId = if (isNull(4)) null else getString(4)
    // alc_id is NULL only when the LEFT JOIN found no api row, for example for a card inserted
    // with apiCardId null.
    return if (isNull(6)) {
      CardInfo.UserDefinedCard(getLong(0), getString(1), getString(2), syncId, getInt(5) != 0, getInt(3))
    } else {
      CardInfo.PredefinedCard(getLong(0), getString(2), getString(1), syncId, getInt(5) != 0, getString(7) ?: "", getInt(8),
          if (isNull(9)) null else getLong(9), getString(10), getString(11))
    }
  }

  public companion object {
    /**
     * toCard reads these columns by position, so their order here and the index numbers there must
     * change together.
     */
    private const val SELECT_CARDS =
        "SELECT u.ulc_id, u.card_name, u.cardOwnerCode, u.color, u.syncId, u.syncRequired, a.alc_id, a.card_id, a.type, a.brandId, a.origin_uri, a.thumbs_uri " +
            "FROM user_loyalty_card u LEFT JOIN api_loyalty_card a ON a.alc_id = u.api_loyalty_card_id"

    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
