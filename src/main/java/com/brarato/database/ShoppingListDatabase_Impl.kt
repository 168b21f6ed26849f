/*
 * Builds the shopping list database on Room's open helper. createOpenHelper gives Room a delegate
 * that creates the schema on a new file, checks the columns of three tables and, on every open,
 * enables foreign keys and starts the invalidation tracker. The names in _tables drive dropping,
 * clearing and change tracking alike.
 */
package com.brarato.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import database.migrations.PotentialPhraseUuidMigration2To3
import database.migrations.ProductTablesMigration1To2
import ralvevo.BrateLorDao
import ralvevo.BrateLorDaoImpl
import shoppinglist.CategoryDao
import shoppinglist.CustomProductDao
import shoppinglist.LeafletProductDao
import shoppinglist.ListItemDao
import shoppinglist.PendingChangeDao
import shoppinglist.ProductDao
import shoppinglist.ProductNoteDao
import shoppinglist.ShopDao
import shoppinglist.ShoppingListDao
import shoppinglist.ShoppingListDaoImpl
import shoppinglist.ShoppingListItemDao
import shoppinglist.ShoppingListProductDao
import shoppinglist.ShoppingListProductDaoImpl
import shoppinglist.ShoppingListShareDao
import shoppinglist.SyncInfoDao
import shoppinglist.UnitDao
import welritix.UniversalProductOfferDao
import welritix.UniversalProductOfferDaoImpl

public class ShoppingListDatabase_Impl : ShoppingListDatabase() {
  /**
   * Built on the first shoppingListDao() call and then reused. Kotlin's default lazy is
   * synchronized, so racing first calls still share one instance.
   */
  private val _shoppingListDao: Lazy<ShoppingListDao> = lazy { ShoppingListDaoImpl(this) }
  private val _brateLorDao: Lazy<BrateLorDao> = lazy { BrateLorDaoImpl(this) }
  private val _universalProductOfferDao: Lazy<UniversalProductOfferDao> = lazy { UniversalProductOfferDaoImpl(this) }
  private val _shoppingListProductDao: Lazy<ShoppingListProductDao> = lazy { ShoppingListProductDaoImpl(this) }

  /**
   * Watches every table in _tables, with no shadow tables or views (both maps empty). A write to a
   * listed table notifies that table's observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *_tables)

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The version 1 table, then the two steps: a new file gets the same tables a migrated one has.
        db.execSQL("CREATE TABLE IF NOT EXISTS `shopping_list_action_to_sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_sync_id` TEXT, `product_local_id` INTEGER NOT NULL, `shopping_list_id` INTEGER NOT NULL, `product_type` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL, `product_state_properties` TEXT)")
        ProductTablesMigration1To2().migrate(db)
        PotentialPhraseUuidMigration2To3().migrate(db)
        // Room reads this hash back when it opens the file and refuses to open when it differs
        // from the identity hash passed to RoomOpenHelper below. Both must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e2b7c41d95a3f06b1c4e7d2a9f8350c')")
      }

      // room_master_table is not in _tables, so it survives here. Callbacks, if any are
      // registered, then hear of the destructive migration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        _tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set first because the tracker and the callbacks use the open database.
        mDatabase = db
        // SQLite starts every connection with foreign key enforcement off, so it is switched on at
        // each open.
        db.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes Room's FTS sync triggers before migrations alter tables. onPostMigrate below
        // puts nothing back.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // A false result makes RoomOpenHelper throw with its message. Only the three tables in the
      // map are compared, and only by their columns.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The tables of the entities: each column as "name TYPE", "!" for NOT NULL, "*" for the primary key.
        val _expected = mapOf(
          "shopping_list" to "sl_id INTEGER!* name TEXT! list_type INTEGER! sync_id TEXT sync_version_hash TEXT " +
            "subscribers_version_hash TEXT my_own INTEGER! last_user_usage_time_in_millis INTEGER! " +
            "cleared_list_by_sync INTEGER! sort_type INTEGER! idempotency_key TEXT last_save_time_in_millis INTEGER!",
          "extended_image_product" to "id INTEGER!* name TEXT! sub_text TEXT file_name TEXT! image_url TEXT! quantity REAL! " +
            "price INTEGER category_id INTEGER status TEXT! brand_id INTEGER brand_name TEXT " +
            "end_date_timestamp_in_seconds INTEGER! show_end_date INTEGER! list_entry_id INTEGER!",
          "universal_product_offer" to "id INTEGER!* list_entry_id INTEGER! quantity REAL! custom_name TEXT category_id INTEGER! " +
            "status TEXT! redirect_type INTEGER redirect_deeplink TEXT redirect_name TEXT offer_uuid TEXT! title TEXT! " +
            "superscription TEXT image_url TEXT! brand_id INTEGER! brand_name TEXT! brand_image_url TEXT! price INTEGER " +
            "availability_start_date_timestamp INTEGER! availability_end_date_timestamp INTEGER! leaflet_page_id INTEGER! " +
            "top_left_x REAL! top_left_y REAL! bottom_right_x REAL! bottom_right_y REAL!",
        )
        for ((_name, _spec) in _expected) {
          // The spec is split on single spaces and its words are paired, so a double space or an
          // odd word count breaks the destructuring. Each literal piece ends with a space so the
          // joined words stay apart. Example: "sl_id INTEGER!*" becomes Column("sl_id", "INTEGER",
          // notNull true, primary key position 1).
          val _columns = _spec.split(" ").chunked(2).associate { (_column, _type) ->
            _column to TableInfo.Column(_column, _type.trimEnd('!', '*'), '!' in _type, if ('*' in _type) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
          }
          // The first table that differs ends the loop, so the message reports one table at a
          // time.
          val _existing: TableInfo = TableInfo.read(db, _name)
          if (_columns != _existing.columns) {
            return RoomOpenHelper.ValidationResult(false, "$_name.\n Expected:\n$_columns\n Found:\n${_existing.columns}")
          }
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "8e2b7c41d95a3f06b1c4e7d2a9f8350c", "c05f3a8e2d9b7146e0a1f4c3b8d27e95")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Defers foreign key checks to the commit, so rows can be deleted in _tables order,
      // shopping_list before list_entry, without a violation midway.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _tables.forEach { _db.execSQL("DELETE FROM `$it`") }
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // Checkpoints the write-ahead log so that VACUUM can shrink the main file with the deletions
      // in it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables was called
      // inside an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns both migration steps as new objects on every call and ignores the spec map, which
   * matches the empty set below.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      listOf(ProductTablesMigration1To2(), PotentialPhraseUuidMigration2To3())

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> = emptyMap()

  /**
   * Each of these returns a new object with no members of its own on every call, unlike the four
   * lazy accessors.
   */
  public override fun categoryDao(): CategoryDao = object : CategoryDao {}
  public override fun customProductDao(): CustomProductDao = object : CustomProductDao {}
  public override fun leafletProductDao(): LeafletProductDao = object : LeafletProductDao {}
  public override fun listItemDao(): ListItemDao = object : ListItemDao {}
  public override fun pendingChangeDao(): PendingChangeDao = object : PendingChangeDao {}
  public override fun productDao(): ProductDao = object : ProductDao {}
  public override fun productNoteDao(): ProductNoteDao = object : ProductNoteDao {}
  public override fun shopDao(): ShopDao = object : ShopDao {}
  public override fun shoppingListShareDao(): ShoppingListShareDao = object : ShoppingListShareDao {}
  public override fun syncInfoDao(): SyncInfoDao = object : SyncInfoDao {}
  public override fun unitDao(): UnitDao = object : UnitDao {}
  public override fun shoppingListDao(): ShoppingListDao = _shoppingListDao.value
  public override fun brateLorDao(): BrateLorDao = _brateLorDao.value
  public override fun universalProductOfferDao(): UniversalProductOfferDao = _universalProductOfferDao.value
  public override fun shoppingListItemDao(): ShoppingListItemDao = object : ShoppingListItemDao {}
  public override fun shoppingListProductDao(): ShoppingListProductDao = _shoppingListProductDao.value

  private companion object {
    /**
     * These are the tables that dropAllTables drops, clearAllTables empties and the tracker
     * watches. room_master_table is left out, so clearing keeps the identity hash.
     */
    val _tables = arrayOf("shopping_list", "list_entry", "simple_product", "image_product", "extended_image_product",
        "leaflet_image_product", "leaflet_product", "universal_product_offer", "leaflet_page", "leaflet_page_on_shopping_list",
        "shopping_list_action_to_sync")
  }
}
