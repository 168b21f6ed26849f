/*
 * Builds and manages the app's SQLite schema through Room. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops, validates and opens the thirteen tables, plus the
 * room_master_table bookkeeping table, and hands that callback to the configured
 * SupportSQLiteOpenHelper factory. On every open, foreign keys are switched on and the
 * invalidation tracker, built over the same thirteen table names, is started, so the table lists
 * in createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables must stay in step. Each DAO or storage object is created lazily on the first call
 * to its accessor and reused afterwards. Upgrades rely on the migrations from getAutoMigrations,
 * and the converter map tells Room which converters each implementation needs.
 */
package com.brarato.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
import categories.ShoppingListItemCategoryDao
import categories.ShoppingListItemCategoryDaoImpl
import feed.GdprPreferences
import feed.MainFeedFilterResolver
import hints.SearchHintDao
import hints.SearchHintDaoImpl
import incentives.PhraseSearchIncentiveDao
import incentives.PhraseSearchIncentiveDaoImpl
import eltanix.CmpFormActionPerformerProvider
import eltanix.CmpFormActionPerformerProviderImpl
import eltanix.LoyaltyCardDao
import eltanix.LoyaltyCardDaoImpl
import database.migrations.BrandTableMigration4To5
import database.migrations.BrandTimelyMessageMigration6To7
import database.migrations.LeafletDownloadTablesMigration3To4
import database.migrations.LoyaltyCardTablesMigration1To2
import database.migrations.PhraseResultsTablesMigration9To10
import database.migrations.PhraseTablesMigration8To9
import database.migrations.SearchHintTableMigration7To8
import database.migrations.ShoppingListElementAddRequestMigration2To3
import app.dortabex.data.CurrentPhraseResultDao
import app.dortabex.data.CurrentPhraseResultDaoImpl
import app.dortabex.data.PhraseDao
import app.dortabex.data.PhraseDaoImpl
import app.dortabex.data.PhraseResultDao
import app.dortabex.data.PhraseResultDaoImpl
import app.dortabex.data.ProposedPhraseDao
import app.dortabex.data.ProposedPhraseDaoImpl
import app.challenge.storage.ChallengeStorage
import storage.ChallengeStorageImpl
import app.challenge.storage.LeafletDownloadQueueDao
import app.challenge.storage.LeafletDownloadQueueDaoImpl
import storage.ShoppingListElementAddRequestDao
import storage.ShoppingListElementAddRequestDaoImpl

@Suppress("UNCHECKED_CAST")
public class BlixRoomDatabase_Impl : BlixRoomDatabase() {
  /**
   * Every field below follows the same pattern. Kotlin's lazy defaults to synchronized
   * initialisation, so the implementation is built once, with this database instance, on the first
   * call to its accessor, and every later call returns that same object. Nothing is constructed
   * while the database itself is being set up.
   */
  private val _shoppingListItemCategoryDao: Lazy<ShoppingListItemCategoryDao> = lazy {
      ShoppingListItemCategoryDaoImpl(this)
  }

  private val _cmpFormActionPerformerProvider: Lazy<CmpFormActionPerformerProvider> = lazy {
      CmpFormActionPerformerProviderImpl(this)
  }

  private val _loyaltyCardDao: Lazy<LoyaltyCardDao> = lazy {
      LoyaltyCardDaoImpl(this)
  }

  /**
   * Backs mainFeedFilterResolver(). The object created here is a GdprPreferences given this
   * database, and its converters are registered under MainFeedFilterResolver in
   * getRequiredTypeConverters.
   */
  private val _mainFeedFilterResolver: Lazy<MainFeedFilterResolver> = lazy {
      GdprPreferences(this)
  }

  /**
   * Holds the LeafletDownloadQueueDaoImpl that initStatus() returns. Its converters are registered
   * under LeafletDownloadQueueDao.
   */
  private val _initStatus: Lazy<LeafletDownloadQueueDao> = lazy {
      LeafletDownloadQueueDaoImpl(this)
  }

  private val _challengeStorage: Lazy<ChallengeStorage> = lazy {
      ChallengeStorageImpl(this)
  }

  private val _shoppingListElementAddRequestDao: Lazy<ShoppingListElementAddRequestDao> = lazy {
      ShoppingListElementAddRequestDaoImpl(this)
  }

  private val _phraseSearchIncentiveDao: Lazy<PhraseSearchIncentiveDao> = lazy {
      PhraseSearchIncentiveDaoImpl(this)
  }

  private val _searchHintDao: Lazy<SearchHintDao> = lazy {
      SearchHintDaoImpl(this)
  }

  private val _phraseDao: Lazy<PhraseDao> = lazy {
      PhraseDaoImpl(this)
  }

  private val _currentPhraseResultDao: Lazy<CurrentPhraseResultDao> = lazy {
      CurrentPhraseResultDaoImpl(this)
  }

  private val _phraseResultDao: Lazy<PhraseResultDao> = lazy {
      PhraseResultDaoImpl(this)
  }

  private val _proposedPhraseDao: Lazy<ProposedPhraseDao> = lazy {
      ProposedPhraseDaoImpl(this)
  }

  /**
   * Room calls this when the database is built. The returned helper is what every connection goes
   * through, and the delegate's callbacks run when that helper creates, upgrades or opens the
   * file.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 10 is the schema version the file is brought to. A fresh file gets createAllTables,
    // while an older one is walked forward with migrations and then checked by onValidateSchema.
    // The two trailing strings are the identity hash, which must equal the value inserted into
    // room_master_table, and a legacy hash. On open, Room compares the stored hash with these and
    // refuses a file that matches neither.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(10) {
      // Runs once on a brand-new file, before onCreate. Every statement uses IF NOT EXISTS, so
      // re-running it after dropAllTables during a destructive fallback rebuilds the schema
      // without failing on leftovers.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Categories are keyed by the trio id, brandId, language, so the same id may repeat across
        // brands or languages. onValidateSchema expects primary-key positions 1, 2 and 3 in
        // exactly that order.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SHOPPING_LIST_ITEM_CATEGORY` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `color` TEXT NOT NULL, `brandId` INTEGER NOT NULL, `brandOrder` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`, `brandId`, `language`))")
        // card_id is nullable yet carries a unique index below. SQLite treats NULLs as distinct in
        // a unique index, so many rows may lack a card_id, while two equal non-null values are
        // rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `api_loyalty_card` (`alc_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `brandId` INTEGER, `origin_uri` TEXT NOT NULL, `origin_width` INTEGER NOT NULL, `origin_height` INTEGER NOT NULL, `thumbs_uri` TEXT NOT NULL, `thumbs_width` INTEGER NOT NULL, `thumbs_height` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_api_loyalty_card_card_id` ON `api_loyalty_card` (`card_id`)")
        // A user card may point at one api_loyalty_card row. With foreign keys enabled in onOpen,
        // deleting that api row deletes every user card referencing it. A NULL api_loyalty_card_id
        // is never checked.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_loyalty_card` (`ulc_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_name` TEXT NOT NULL, `cardOwnerCode` TEXT NOT NULL, `color` INTEGER NOT NULL, `api_loyalty_card_id` INTEGER, `syncId` TEXT, `syncRequired` INTEGER NOT NULL, FOREIGN KEY(`api_loyalty_card_id`) REFERENCES `api_loyalty_card`(`alc_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexes the child column of the foreign key above, so finding the user cards to cascade
        // when an api card is deleted does not need a full table scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_loyalty_card_api_loyalty_card_id` ON `user_loyalty_card` (`api_loyalty_card_id`)")
        // shoppingListId is nullable and has no foreign key, so a stored request is not tied to
        // any row in this database.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_element_add_request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestJson` TEXT NOT NULL, `shoppingListId` INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `leaflet_download_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaflet_id` INTEGER NOT NULL)")
        // The unique index lets each leaflet_id appear in the queue at most once, while the
        // AUTOINCREMENT id grows with every insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_leaflet_download_queue_leaflet_id` ON `leaflet_download_queue` (`leaflet_id`)")
        // downloaded_leaflet is the parent of downloaded_page. Its expiration timestamp may be
        // NULL, but status must always be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_leaflet` (`leaflet_id` INTEGER NOT NULL, `expirationDateTimestampInSeconds` INTEGER, `status` TEXT NOT NULL, PRIMARY KEY(`leaflet_id`))")
        // Pages are keyed by leaflet and page_index. Deleting a downloaded_leaflet row removes all
        // its pages through ON DELETE CASCADE; for example, removing leaflet 7 removes pages (7,
        // 0), (7, 1) and so on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_page` (`downloaded_leaflet_id` INTEGER NOT NULL, `page_index` INTEGER NOT NULL, `imageUri` TEXT NOT NULL, PRIMARY KEY(`downloaded_leaflet_id`, `page_index`), FOREIGN KEY(`downloaded_leaflet_id`) REFERENCES `downloaded_leaflet`(`leaflet_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_downloaded_page_downloaded_leaflet_id` ON `downloaded_page` (`downloaded_leaflet_id`)")
        // Only timely_message_title and timely_message_subtitle are nullable. An insert that
        // leaves out any other brand column fails, since none of them has a default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand` (`brand_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `rank` INTEGER NOT NULL, `hidden` INTEGER NOT NULL, `leaflets_list_json` TEXT NOT NULL, `programmatic_ads_enabled` INTEGER NOT NULL, `logo_uri` TEXT NOT NULL, `logo_width` INTEGER NOT NULL, `logo_height` INTEGER NOT NULL, `timely_message_title` TEXT, `timely_message_subtitle` TEXT, PRIMARY KEY(`brand_id`))")
        // The text value is the whole primary key, so each hint string can be stored only once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_hint` (`value` TEXT NOT NULL, PRIMARY KEY(`value`))")
        // phrase_uuid is the text key that phrase_results_data refers to. The four phrase_name_
        // columns are nullable, so a phrase may carry a name for only some of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase` (`phrase_uuid` TEXT NOT NULL, `image_uri` TEXT NOT NULL, `muted` INTEGER NOT NULL, `excluded_brands` TEXT NOT NULL, `included_brands` TEXT NOT NULL, `selected_categories` TEXT NOT NULL, `last_update_time_in_millis` INTEGER NOT NULL, `phrase_name_poland` TEXT, `phrase_name_ukraine` TEXT, `phrase_name_russia` TEXT, `phrase_name_romania` TEXT, PRIMARY KEY(`phrase_uuid`))")
        // This references phrase_results_data, which is created a few statements later. SQLite
        // resolves a foreign key's parent only when rows are written, so this declaration order is
        // accepted. Deleting a result-data row removes the current_phrase_results rows that share
        // its subscription_offer_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `current_phrase_results` (`phrase_uuid` TEXT NOT NULL, `subscription_offer_id` TEXT NOT NULL, PRIMARY KEY(`phrase_uuid`, `subscription_offer_id`), FOREIGN KEY(`subscription_offer_id`) REFERENCES `phrase_results_data`(`subscription_offer_id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_current_phrase_results_phrase_uuid` ON `current_phrase_results` (`phrase_uuid`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_current_phrase_results_subscription_offer_id` ON `current_phrase_results` (`subscription_offer_id`)")
        // Results hang off phrase. Deleting a phrase cascades here, and each removed row cascades
        // on into current_phrase_results by subscription_offer_id, so one phrase delete clears
        // both levels.
        db.execSQL("CREATE TABLE IF NOT EXISTS `phrase_results_data` (`phrase_uuid` TEXT NOT NULL, `subscription_offer_id` TEXT NOT NULL, `fetch_time` INTEGER NOT NULL, `publish_end_time` INTEGER NOT NULL, `seen` INTEGER NOT NULL, PRIMARY KEY(`phrase_uuid`, `subscription_offer_id`), FOREIGN KEY(`phrase_uuid`) REFERENCES `phrase`(`phrase_uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_phrase_results_data_phrase_uuid` ON `phrase_results_data` (`phrase_uuid`)")
        // This unique index is what lets current_phrase_results use subscription_offer_id alone as
        // a foreign-key parent, because SQLite requires parent columns to be a primary key or to
        // carry a unique index. It also means one offer id can belong to only one phrase.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_phrase_results_data_subscription_offer_id` ON `phrase_results_data` (`subscription_offer_id`)")
        // Each show of a proposed phrase gets its own row with a growing id, so the same
        // phrase_name may be recorded many times.
        db.execSQL("CREATE TABLE IF NOT EXISTS `proposed_phrase_search_incentive_show` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phrase_name` TEXT NOT NULL, `show_time_in_millis` INTEGER NOT NULL)")
        // room_master_table holds a single row under a fixed id with the schema identity hash.
        // INSERT OR REPLACE overwrites that row rather than adding a second one, and Room checks
        // this stored value against the hash passed to RoomOpenHelper whenever the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0c2f2b18f23119a5ed5e5c943c10290')")
      }

      // Used when Room throws the data away instead of migrating it; the helper then rebuilds the
      // schema through createAllTables. IF EXISTS keeps each drop from failing on a file where
      // that table was never created.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `SHOPPING_LIST_ITEM_CATEGORY`")
        db.execSQL("DROP TABLE IF EXISTS `api_loyalty_card`")
        db.execSQL("DROP TABLE IF EXISTS `user_loyalty_card`")
        db.execSQL("DROP TABLE IF EXISTS `shopping_list_element_add_request`")
        db.execSQL("DROP TABLE IF EXISTS `leaflet_download_queue`")
        db.execSQL("DROP TABLE IF EXISTS `downloaded_leaflet`")
        db.execSQL("DROP TABLE IF EXISTS `downloaded_page`")
        db.execSQL("DROP TABLE IF EXISTS `brand`")
        db.execSQL("DROP TABLE IF EXISTS `search_hint`")
        db.execSQL("DROP TABLE IF EXISTS `phrase`")
        db.execSQL("DROP TABLE IF EXISTS `current_phrase_results`")
        db.execSQL("DROP TABLE IF EXISTS `phrase_results_data`")
        db.execSQL("DROP TABLE IF EXISTS `proposed_phrase_search_incentive_show`")
        // After the drops, each callback registered on the database builder receives
        // onDestructiveMigration. mCallbacks is null when none were registered, hence the null
        // check.
        val _callbacks: List<RoomDatabase.Callback>? = this@BlixRoomDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event, so registered
      // callbacks' onCreate sees the full schema already in place.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = this@BlixRoomDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Runs each time a connection is opened, after any create or migrate step has finished.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // Stores the open connection in the base class before the tracker and callbacks below use
        // the database.
        this@BlixRoomDatabase_Impl.mDatabase = db
        db.execSQL("PRAGMA foreign_keys = ON")
        // Starts change recording on this connection, so observers of the tables listed in
        // createInvalidationTracker are notified of writes.
        this@BlixRoomDatabase_Impl.internalInitInvalidationTracker(db)
        // User callbacks run last, so they see foreign keys switched on and tracking active.
        val _callbacks: List<RoomDatabase.Callback>? = this@BlixRoomDatabase_Impl.mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      // Runs before any migration and removes Room's full-text sync triggers if present. No table
      // here is a full-text table, as the empty shadow-table map in createInvalidationTracker also
      // shows.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Left empty: no table in this schema needs triggers or other objects recreated after a
      // migration.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares every expected table with the one read from the database.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        // Builds the expected shape of SHOPPING_LIST_ITEM_CATEGORY as a TableInfo, with map
        // capacity equal to its 8 columns. Every later table repeats the same build, read, compare
        // and return block, and the method stops at the first mismatch.
        val _columnsShoppingListItemCategory: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // when not part of it), default value and origin. Here id is key column 1.
        _columnsShoppingListItemCategory.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItemCategory.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItemCategory.put("iconUrl", TableInfo.Column("iconUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItemCategory.put("color", TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItemCategory.put("brandId", TableInfo.Column("brandId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItemCategory.put("brandOrder", TableInfo.Column("brandOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItemCategory.put("isDefault", TableInfo.Column("isDefault", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListItemCategory.put("language", TableInfo.Column("language", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty sets state that this table is expected to have no foreign keys and no indices.
        val _foreignKeysShoppingListItemCategory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShoppingListItemCategory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoShoppingListItemCategory: TableInfo = TableInfo("SHOPPING_LIST_ITEM_CATEGORY", _columnsShoppingListItemCategory, _foreignKeysShoppingListItemCategory, _indicesShoppingListItemCategory)
        val _existingShoppingListItemCategory: TableInfo = TableInfo.read(db, "SHOPPING_LIST_ITEM_CATEGORY")
        // Any difference fails validation. The message names the table and its entity class and
        // prints both the expected and the found definition, and Room then throws rather than
        // letting DAOs run against a mismatched table.
        if (!_infoShoppingListItemCategory.equals(_existingShoppingListItemCategory)) {
          return RoomOpenHelper.ValidationResult(false, """
              |SHOPPING_LIST_ITEM_CATEGORY(com.brarato.brarato.data.database.model.categories.ShoppingListItemCategory).
              | Expected:
              |""".trimMargin() + _infoShoppingListItemCategory + """
              |
              | Found:
              |""".trimMargin() + _existingShoppingListItemCategory)
        }
        val _columnsApiLoyaltyCard: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsApiLoyaltyCard.put("alc_id", TableInfo.Column("alc_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // card_id is passed false for not-null, matching the nullable TEXT column in
        // createAllTables.
        _columnsApiLoyaltyCard.put("card_id", TableInfo.Column("card_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("brandId", TableInfo.Column("brandId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("origin_uri", TableInfo.Column("origin_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("origin_width", TableInfo.Column("origin_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("origin_height", TableInfo.Column("origin_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("thumbs_uri", TableInfo.Column("thumbs_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("thumbs_width", TableInfo.Column("thumbs_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsApiLoyaltyCard.put("thumbs_height", TableInfo.Column("thumbs_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysApiLoyaltyCard: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesApiLoyaltyCard: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Index arguments are name, unique flag, columns and their sort orders. The name and
        // unique flag must match the CREATE UNIQUE INDEX on card_id exactly.
        _indicesApiLoyaltyCard.add(TableInfo.Index("index_api_loyalty_card_card_id", true, listOf("card_id"), listOf("ASC")))
        val _infoApiLoyaltyCard: TableInfo = TableInfo("api_loyalty_card", _columnsApiLoyaltyCard, _foreignKeysApiLoyaltyCard, _indicesApiLoyaltyCard)
        val _existingApiLoyaltyCard: TableInfo = TableInfo.read(db, "api_loyalty_card")
        if (!_infoApiLoyaltyCard.equals(_existingApiLoyaltyCard)) {
          return RoomOpenHelper.ValidationResult(false, """
              |api_loyalty_card(com.brarato.brarato.data.database.model.cards.ApiLoyaltyCard).
              | Expected:
              |""".trimMargin() + _infoApiLoyaltyCard + """
              |
              | Found:
              |""".trimMargin() + _existingApiLoyaltyCard)
        }
        val _columnsUserLoyaltyCard: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsUserLoyaltyCard.put("ulc_id", TableInfo.Column("ulc_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLoyaltyCard.put("card_name", TableInfo.Column("card_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLoyaltyCard.put("cardOwnerCode", TableInfo.Column("cardOwnerCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLoyaltyCard.put("color", TableInfo.Column("color", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLoyaltyCard.put("api_loyalty_card_id", TableInfo.Column("api_loyalty_card_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLoyaltyCard.put("syncId", TableInfo.Column("syncId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserLoyaltyCard.put("syncRequired", TableInfo.Column("syncRequired", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserLoyaltyCard: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // ForeignKey arguments are parent table, ON DELETE action, ON UPDATE action, child columns
        // and parent columns. This entry therefore describes the cascading delete from
        // api_loyalty_card into user_loyalty_card.
        _foreignKeysUserLoyaltyCard.add(TableInfo.ForeignKey("api_loyalty_card", "CASCADE", "NO ACTION", listOf("api_loyalty_card_id"), listOf("alc_id")))
        val _indicesUserLoyaltyCard: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesUserLoyaltyCard.add(TableInfo.Index("index_user_loyalty_card_api_loyalty_card_id", false, listOf("api_loyalty_card_id"), listOf("ASC")))
        val _infoUserLoyaltyCard: TableInfo = TableInfo("user_loyalty_card", _columnsUserLoyaltyCard, _foreignKeysUserLoyaltyCard, _indicesUserLoyaltyCard)
        val _existingUserLoyaltyCard: TableInfo = TableInfo.read(db, "user_loyalty_card")
        if (!_infoUserLoyaltyCard.equals(_existingUserLoyaltyCard)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_loyalty_card(com.brarato.brarato.data.database.model.cards.UserLoyaltyCard).
              | Expected:
              |""".trimMargin() + _infoUserLoyaltyCard + """
              |
              | Found:
              |""".trimMargin() + _existingUserLoyaltyCard)
        }
        val _columnsShoppingListElementAddRequest: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsShoppingListElementAddRequest.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingListElementAddRequest.put("requestJson", TableInfo.Column("requestJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // shoppingListId is expected nullable, and no foreign key or index is expected for this
        // table.
        _columnsShoppingListElementAddRequest.put("shoppingListId", TableInfo.Column("shoppingListId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShoppingListElementAddRequest: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesShoppingListElementAddRequest: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoShoppingListElementAddRequest: TableInfo = TableInfo("shopping_list_element_add_request", _columnsShoppingListElementAddRequest, _foreignKeysShoppingListElementAddRequest, _indicesShoppingListElementAddRequest)
        val _existingShoppingListElementAddRequest: TableInfo = TableInfo.read(db, "shopping_list_element_add_request")
        if (!_infoShoppingListElementAddRequest.equals(_existingShoppingListElementAddRequest)) {
          return RoomOpenHelper.ValidationResult(false, """
              |shopping_list_element_add_request(com.brarato.brarato.data.database.model.shoppinglist.ShoppingListElementAddRequestEntity).
              | Expected:
              |""".trimMargin() + _infoShoppingListElementAddRequest + """
              |
              | Found:
              |""".trimMargin() + _existingShoppingListElementAddRequest)
        }
        val _columnsLeafletDownloadQueue: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsLeafletDownloadQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLeafletDownloadQueue.put("leaflet_id", TableInfo.Column("leaflet_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysLeafletDownloadQueue: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesLeafletDownloadQueue: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Marked unique, which matches the one-entry-per-leaflet rule of the queue.
        _indicesLeafletDownloadQueue.add(TableInfo.Index("index_leaflet_download_queue_leaflet_id", true, listOf("leaflet_id"), listOf("ASC")))
        val _infoLeafletDownloadQueue: TableInfo = TableInfo("leaflet_download_queue", _columnsLeafletDownloadQueue, _foreignKeysLeafletDownloadQueue, _indicesLeafletDownloadQueue)
        val _existingLeafletDownloadQueue: TableInfo = TableInfo.read(db, "leaflet_download_queue")
        if (!_infoLeafletDownloadQueue.equals(_existingLeafletDownloadQueue)) {
          return RoomOpenHelper.ValidationResult(false, """
              |leaflet_download_queue(com.brarato.brarato.data.database.model.offline.LeafletDownloadQueueEntity).
              | Expected:
              |""".trimMargin() + _infoLeafletDownloadQueue + """
              |
              | Found:
              |""".trimMargin() + _existingLeafletDownloadQueue)
        }
        val _columnsDownloadedLeaflet: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsDownloadedLeaflet.put("leaflet_id", TableInfo.Column("leaflet_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // The expiration timestamp is the only nullable column of downloaded_leaflet.
        _columnsDownloadedLeaflet.put("expirationDateTimestampInSeconds", TableInfo.Column("expirationDateTimestampInSeconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedLeaflet.put("status", TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedLeaflet: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDownloadedLeaflet: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDownloadedLeaflet: TableInfo = TableInfo("downloaded_leaflet", _columnsDownloadedLeaflet, _foreignKeysDownloadedLeaflet, _indicesDownloadedLeaflet)
        val _existingDownloadedLeaflet: TableInfo = TableInfo.read(db, "downloaded_leaflet")
        if (!_infoDownloadedLeaflet.equals(_existingDownloadedLeaflet)) {
          return RoomOpenHelper.ValidationResult(false, """
              |downloaded_leaflet(com.brarato.brarato.data.database.model.offline.DownloadedLeafletEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadedLeaflet + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedLeaflet)
        }
        val _columnsDownloadedPage: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsDownloadedPage.put("downloaded_leaflet_id", TableInfo.Column("downloaded_leaflet_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // page_index is key position 2, after downloaded_leaflet_id at 1, mirroring PRIMARY
        // KEY(downloaded_leaflet_id, page_index).
        _columnsDownloadedPage.put("page_index", TableInfo.Column("page_index", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDownloadedPage.put("imageUri", TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDownloadedPage: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // Expects the cascade from downloaded_leaflet.leaflet_id into
        // downloaded_page.downloaded_leaflet_id.
        _foreignKeysDownloadedPage.add(TableInfo.ForeignKey("downloaded_leaflet", "CASCADE", "NO ACTION", listOf("downloaded_leaflet_id"), listOf("leaflet_id")))
        val _indicesDownloadedPage: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesDownloadedPage.add(TableInfo.Index("index_downloaded_page_downloaded_leaflet_id", false, listOf("downloaded_leaflet_id"), listOf("ASC")))
        val _infoDownloadedPage: TableInfo = TableInfo("downloaded_page", _columnsDownloadedPage, _foreignKeysDownloadedPage, _indicesDownloadedPage)
        val _existingDownloadedPage: TableInfo = TableInfo.read(db, "downloaded_page")
        if (!_infoDownloadedPage.equals(_existingDownloadedPage)) {
          return RoomOpenHelper.ValidationResult(false, """
              |downloaded_page(com.brarato.brarato.data.database.model.offline.DownloadedPageEntity).
              | Expected:
              |""".trimMargin() + _infoDownloadedPage + """
              |
              | Found:
              |""".trimMargin() + _existingDownloadedPage)
        }
        // brand expects 11 columns and no foreign keys or indices. Only the two timely_message
        // columns are checked as nullable.
        val _columnsBrand: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsBrand.put("brand_id", TableInfo.Column("brand_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("rank", TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("hidden", TableInfo.Column("hidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("leaflets_list_json", TableInfo.Column("leaflets_list_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("programmatic_ads_enabled", TableInfo.Column("programmatic_ads_enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("logo_uri", TableInfo.Column("logo_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("logo_width", TableInfo.Column("logo_width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("logo_height", TableInfo.Column("logo_height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("timely_message_title", TableInfo.Column("timely_message_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsBrand.put("timely_message_subtitle", TableInfo.Column("timely_message_subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysBrand: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesBrand: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBrand: TableInfo = TableInfo("brand", _columnsBrand, _foreignKeysBrand, _indicesBrand)
        val _existingBrand: TableInfo = TableInfo.read(db, "brand")
        if (!_infoBrand.equals(_existingBrand)) {
          return RoomOpenHelper.ValidationResult(false, """
              |brand(com.brarato.brarato.data.database.model.brand.ShopEntity).
              | Expected:
              |""".trimMargin() + _infoBrand + """
              |
              | Found:
              |""".trimMargin() + _existingBrand)
        }
        // search_hint has a single column, which is also the whole primary key.
        val _columnsSearchHint: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
        _columnsSearchHint.put("value", TableInfo.Column("value", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchHint: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSearchHint: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSearchHint: TableInfo = TableInfo("search_hint", _columnsSearchHint, _foreignKeysSearchHint, _indicesSearchHint)
        val _existingSearchHint: TableInfo = TableInfo.read(db, "search_hint")
        if (!_infoSearchHint.equals(_existingSearchHint)) {
          return RoomOpenHelper.ValidationResult(false, """
              |search_hint(com.brarato.brarato.data.database.model.hints.SearchHintEntity).
              | Expected:
              |""".trimMargin() + _infoSearchHint + """
              |
              | Found:
              |""".trimMargin() + _existingSearchHint)
        }
        // The four phrase_name_ columns are expected nullable, and every other phrase column
        // not-null, matching createAllTables.
        val _columnsPhrase: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
        _columnsPhrase.put("phrase_uuid", TableInfo.Column("phrase_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("image_uri", TableInfo.Column("image_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("muted", TableInfo.Column("muted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("excluded_brands", TableInfo.Column("excluded_brands", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("included_brands", TableInfo.Column("included_brands", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("selected_categories", TableInfo.Column("selected_categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("last_update_time_in_millis", TableInfo.Column("last_update_time_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("phrase_name_poland", TableInfo.Column("phrase_name_poland", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("phrase_name_ukraine", TableInfo.Column("phrase_name_ukraine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("phrase_name_russia", TableInfo.Column("phrase_name_russia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhrase.put("phrase_name_romania", TableInfo.Column("phrase_name_romania", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhrase: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesPhrase: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoPhrase: TableInfo = TableInfo("phrase", _columnsPhrase, _foreignKeysPhrase, _indicesPhrase)
        val _existingPhrase: TableInfo = TableInfo.read(db, "phrase")
        if (!_infoPhrase.equals(_existingPhrase)) {
          return RoomOpenHelper.ValidationResult(false, """
              |phrase(com.brarato.brarato.data.database.model.dortabex.PhraseEntity).
              | Expected:
              |""".trimMargin() + _infoPhrase + """
              |
              | Found:
              |""".trimMargin() + _existingPhrase)
        }
        val _columnsCurrentPhraseResults: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsCurrentPhraseResults.put("phrase_uuid", TableInfo.Column("phrase_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCurrentPhraseResults.put("subscription_offer_id", TableInfo.Column("subscription_offer_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCurrentPhraseResults: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // Parent and child column are both subscription_offer_id, pointing at phrase_results_data,
        // with deletes cascading.
        _foreignKeysCurrentPhraseResults.add(TableInfo.ForeignKey("phrase_results_data", "CASCADE", "NO ACTION", listOf("subscription_offer_id"), listOf("subscription_offer_id")))
        // Two separate non-unique indices are expected, one per key column, rather than one index
        // over both.
        val _indicesCurrentPhraseResults: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesCurrentPhraseResults.add(TableInfo.Index("index_current_phrase_results_phrase_uuid", false, listOf("phrase_uuid"), listOf("ASC")))
        _indicesCurrentPhraseResults.add(TableInfo.Index("index_current_phrase_results_subscription_offer_id", false, listOf("subscription_offer_id"), listOf("ASC")))
        val _infoCurrentPhraseResults: TableInfo = TableInfo("current_phrase_results", _columnsCurrentPhraseResults, _foreignKeysCurrentPhraseResults, _indicesCurrentPhraseResults)
        val _existingCurrentPhraseResults: TableInfo = TableInfo.read(db, "current_phrase_results")
        if (!_infoCurrentPhraseResults.equals(_existingCurrentPhraseResults)) {
          return RoomOpenHelper.ValidationResult(false, """
              |current_phrase_results(com.brarato.brarato.data.database.model.dortabex.CurrentPhraseResultEntity).
              | Expected:
              |""".trimMargin() + _infoCurrentPhraseResults + """
              |
              | Found:
              |""".trimMargin() + _existingCurrentPhraseResults)
        }
        val _columnsPhraseResults: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsPhraseResults.put("phrase_uuid", TableInfo.Column("phrase_uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhraseResults.put("subscription_offer_id", TableInfo.Column("subscription_offer_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhraseResults.put("fetch_time", TableInfo.Column("fetch_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhraseResults.put("publish_end_time", TableInfo.Column("publish_end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPhraseResults.put("seen", TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPhraseResults: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(1)
        // Expects the cascade from phrase into phrase_results_data on phrase_uuid.
        _foreignKeysPhraseResults.add(TableInfo.ForeignKey("phrase", "CASCADE", "NO ACTION", listOf("phrase_uuid"), listOf("phrase_uuid")))
        val _indicesPhraseResults: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesPhraseResults.add(TableInfo.Index("index_phrase_results_data_phrase_uuid", false, listOf("phrase_uuid"), listOf("ASC")))
        // true here mirrors the CREATE UNIQUE INDEX on subscription_offer_id; the flag and the DDL
        // must agree for validation to pass.
        _indicesPhraseResults.add(TableInfo.Index("index_phrase_results_data_subscription_offer_id", true, listOf("subscription_offer_id"), listOf("ASC")))
        val _infoPhraseResults: TableInfo = TableInfo("phrase_results_data", _columnsPhraseResults, _foreignKeysPhraseResults, _indicesPhraseResults)
        val _existingPhraseResults: TableInfo = TableInfo.read(db, "phrase_results_data")
        if (!_infoPhraseResults.equals(_existingPhraseResults)) {
          return RoomOpenHelper.ValidationResult(false, """
              |phrase_results_data(com.brarato.brarato.data.database.model.dortabex.PhraseResultDataEntity).
              | Expected:
              |""".trimMargin() + _infoPhraseResults + """
              |
              | Found:
              |""".trimMargin() + _existingPhraseResults)
        }
        val _columnsProposedPhraseSearchIncentiveShow: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsProposedPhraseSearchIncentiveShow.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposedPhraseSearchIncentiveShow.put("phrase_name", TableInfo.Column("phrase_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsProposedPhraseSearchIncentiveShow.put("show_time_in_millis", TableInfo.Column("show_time_in_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysProposedPhraseSearchIncentiveShow: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesProposedPhraseSearchIncentiveShow: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoProposedPhraseSearchIncentiveShow: TableInfo = TableInfo("proposed_phrase_search_incentive_show", _columnsProposedPhraseSearchIncentiveShow, _foreignKeysProposedPhraseSearchIncentiveShow, _indicesProposedPhraseSearchIncentiveShow)
        val _existingProposedPhraseSearchIncentiveShow: TableInfo = TableInfo.read(db, "proposed_phrase_search_incentive_show")
        if (!_infoProposedPhraseSearchIncentiveShow.equals(_existingProposedPhraseSearchIncentiveShow)) {
          return RoomOpenHelper.ValidationResult(false, """
              |proposed_phrase_search_incentive_show(com.brarato.brarato.data.database.model.dortabex.ProposedPhraseSearchIncentiveShowEntity).
              | Expected:
              |""".trimMargin() + _infoProposedPhraseSearchIncentiveShow + """
              |
              | Found:
              |""".trimMargin() + _existingProposedPhraseSearchIncentiveShow)
        }
        // Reached only when all thirteen tables matched their expected definitions.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e0c2f2b18f23119a5ed5e5c943c10290", "a144a4636c7a22fad63e0bb8cad469ed")
    // The helper configuration takes the file name from the Room configuration, and a null name
    // gives an in-memory database. The callback built above is what ties this helper's create,
    // upgrade and open events to the delegate.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The factory comes from the builder's configuration, so the underlying SQLite implementation
    // is chosen there, not in this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Names every table that observers may watch. Room rejects an observer naming a table not listed
   * here, so this list must match the tables created in createAllTables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Empty because no full-text table keeps its content in a shadow table.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    // Empty because the schema defines no views, so no view needs mapping to its underlying
    // tables.
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SHOPPING_LIST_ITEM_CATEGORY",
        "api_loyalty_card", "user_loyalty_card", "shopping_list_element_add_request",
        "leaflet_download_queue", "downloaded_leaflet", "downloaded_page", "brand", "search_hint",
        "phrase", "current_phrase_results", "phrase_results_data",
        "proposed_phrase_search_incentive_show")
  }

  /**
   * Deletes every row of every table while keeping the schema, then compacts the file.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    // Chooses how to keep foreign-key checks from failing partway through the deletes. On API 21
    // and above the checks are deferred inside the transaction; below that, enforcement is
    // switched off. For example, SDK 19 takes the foreign_keys path and SDK 26 the defer path.
    val _supportsDeferForeignKeys: Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE")
      }
      super.beginTransaction()
      if (_supportsDeferForeignKeys) {
        // Postpones foreign-key checks to commit time for this transaction only. By commit every
        // table is empty, so no check can fail.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      }
      // The order of these deletes does not matter with checks deferred or disabled. A cascade may
      // already have removed child rows before their own DELETE runs, which then simply finds
      // fewer rows.
      _db.execSQL("DELETE FROM `SHOPPING_LIST_ITEM_CATEGORY`")
      _db.execSQL("DELETE FROM `api_loyalty_card`")
      _db.execSQL("DELETE FROM `user_loyalty_card`")
      _db.execSQL("DELETE FROM `shopping_list_element_add_request`")
      _db.execSQL("DELETE FROM `leaflet_download_queue`")
      _db.execSQL("DELETE FROM `downloaded_leaflet`")
      _db.execSQL("DELETE FROM `downloaded_page`")
      _db.execSQL("DELETE FROM `brand`")
      _db.execSQL("DELETE FROM `search_hint`")
      _db.execSQL("DELETE FROM `phrase`")
      _db.execSQL("DELETE FROM `current_phrase_results`")
      _db.execSQL("DELETE FROM `phrase_results_data`")
      _db.execSQL("DELETE FROM `proposed_phrase_search_incentive_show`")
      // Marks the transaction for commit. If any DELETE throws, this is skipped and endTransaction
      // rolls every table back.
      super.setTransactionSuccessful()
    } finally {
      // Runs whether or not the deletes succeeded.
      super.endTransaction()
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE")
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, the connection is still in one here and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns the migrations Room may chain to bring an older file up to version 10. Room selects
   * them by each migration's start and end versions, not by list position. The spec map is not
   * consulted, since no spec classes are required.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    _autoMigrations.add(LoyaltyCardTablesMigration1To2())
    _autoMigrations.add(ShoppingListElementAddRequestMigration2To3())
    _autoMigrations.add(LeafletDownloadTablesMigration3To4())
    _autoMigrations.add(BrandTableMigration4To5())
    _autoMigrations.add(BrandTimelyMessageMigration6To7())
    _autoMigrations.add(SearchHintTableMigration7To8())
    _autoMigrations.add(PhraseTablesMigration8To9())
    _autoMigrations.add(PhraseResultsTablesMigration9To10())
    return _autoMigrations
  }

  /**
   * Empty: none of the listed migrations needs an AutoMigrationSpec, so the builder need not
   * supply any.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Maps each DAO type to the converter classes its implementation declares. Room checks this map
   * against the converters given to the builder and fails when a required one is not supplied.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>, List<Class<out Any>>>()
    _typeConvertersMap.put(ShoppingListItemCategoryDao::class.java,
        ShoppingListItemCategoryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CmpFormActionPerformerProvider::class.java,
        CmpFormActionPerformerProviderImpl.getRequiredConverters())
    _typeConvertersMap.put(LoyaltyCardDao::class.java, LoyaltyCardDaoImpl.getRequiredConverters())
    // The MainFeedFilterResolver entry uses the converters of GdprPreferences, the class built for
    // that accessor.
    _typeConvertersMap.put(MainFeedFilterResolver::class.java,
        GdprPreferences.getRequiredConverters())
    _typeConvertersMap.put(LeafletDownloadQueueDao::class.java, LeafletDownloadQueueDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ChallengeStorage::class.java,
        ChallengeStorageImpl.getRequiredConverters())
    _typeConvertersMap.put(ShoppingListElementAddRequestDao::class.java,
        ShoppingListElementAddRequestDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PhraseSearchIncentiveDao::class.java,
        PhraseSearchIncentiveDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SearchHintDao::class.java, SearchHintDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PhraseDao::class.java, PhraseDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CurrentPhraseResultDao::class.java,
        CurrentPhraseResultDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PhraseResultDao::class.java, PhraseResultDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ProposedPhraseDao::class.java,
        ProposedPhraseDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Each accessor returns its lazy field's value: the implementation is created on the first call,
   * and the same instance is returned afterwards.
   */
  public override fun loyaltyCardDao(): LoyaltyCardDao = _loyaltyCardDao.value

  /**
   * Declared internal rather than public, so only code in this module can reach current phrase
   * results through the database.
   */
  internal override fun currentPhraseResultDao(): CurrentPhraseResultDao = _currentPhraseResultDao.value

  public override fun challengeStorage(): ChallengeStorage = _challengeStorage.value

  public override fun shoppingListElementAddRequestDao(): ShoppingListElementAddRequestDao = _shoppingListElementAddRequestDao.value

  /**
   * Returns the LeafletDownloadQueueDao implementation held in _initStatus.
   */
  public override fun initStatus(): LeafletDownloadQueueDao = _initStatus.value

  public override fun phraseDao(): PhraseDao = _phraseDao.value

  public override fun phraseResultDao(): PhraseResultDao = _phraseResultDao.value

  public override fun proposedPhraseDao(): ProposedPhraseDao = _proposedPhraseDao.value

  public override fun searchHintDao(): SearchHintDao = _searchHintDao.value

  public override fun phraseSearchIncentiveDao(): PhraseSearchIncentiveDao = _phraseSearchIncentiveDao.value

  public override fun mainFeedFilterResolver(): MainFeedFilterResolver = _mainFeedFilterResolver.value

  public override fun cmpFormActionPerformerProvider(): CmpFormActionPerformerProvider = _cmpFormActionPerformerProvider.value

  public override fun shoppingListItemCategoryDao(): ShoppingListItemCategoryDao = _shoppingListItemCategoryDao.value
}
