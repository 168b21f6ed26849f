/*
 * Implements MiscDatabase on Room at schema version 3, over seen_page, brand_interaction_state and
 * product_suggestion. createOpenHelper gives Room a delegate that builds the tables on a fresh
 * file, drops them on destructive migration, starts change tracking on open and checks each
 * table's columns. DAO accessors create their implementations lazily and reuse them.
 * clearAllTables empties every table in one transaction, then compacts the file.
 */
package com.brarato.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.entity.BrandDao
import app.database.entity.BrandDaoImpl
import app.database.entity.ProductSuggestionDao
import app.database.entity.ProductSuggestionDaoImpl
import app.database.entity.SeenPageDao
import app.database.entity.ShoppingListDao
import app.database.entity.SeenPageDaoImpl
import database.migrations.Migration1To2
import database.migrations.ProductSuggestionMigration2To3

public class MiscDatabase_Impl : MiscDatabase() {
  /**
   * Built on the first seenPageDao call and reused after; Kotlin's default synchronized lazy gives
   * concurrent first callers one instance.
   */
  private val _seenPageDao: Lazy<SeenPageDao> = lazy {
      SeenPageDaoImpl(this)
  }
  private val _productSuggestionDao: Lazy<ProductSuggestionDao> = lazy { ProductSuggestionDaoImpl(this) }

  private val _brandDao: Lazy<BrandDao> = lazy {
      BrandDaoImpl(this)
  }

  /**
   * Watches the three table names; the two empty maps mean no shadow tables and no views to track.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), "seen_page", "brand_interaction_state", "product_suggestion")

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      // Runs for a new file only; IF NOT EXISTS keeps a rerun from failing on tables already
      // present.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The same columns a version 1 file has after Migration1To2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `seen_page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaflet_id` INTEGER NOT NULL, `page_index` INTEGER NOT NULL, `seen_timestamp` INTEGER NOT NULL, `optional_id` INTEGER, `expiration_timestamp` INTEGER DEFAULT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `brand_interaction_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `favourite` INTEGER NOT NULL, `fully_seen_leaflets` INTEGER NOT NULL, `first_fetch_time` INTEGER NOT NULL, `last_fetch_time` INTEGER NOT NULL, `last_open_time` INTEGER, `favourite_synchronized` INTEGER NOT NULL)")
        // product_suggestion is created by running the 2-to-3 migration on the fresh file, so
        // editing that migration also changes new installs.
        ProductSuggestionMigration2To3().migrate(db)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 stores the identity hash that is also passed to RoomOpenHelper below; Room checks
        // the stored value on open, so both strings must change together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1f2e0a8d7b4f6e9a3c2b1d0e8f7a6b')")
      }

      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `seen_page`")
        db.execSQL("DROP TABLE IF EXISTS `brand_interaction_state`")
        db.execSQL("DROP TABLE IF EXISTS `product_suggestion`")
        mCallbacks?.forEach { it.onDestructiveMigration(db) }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        mCallbacks?.forEach { it.onCreate(db) }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored and the tracker started before callbacks run, so callbacks see
        // an initialized database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        mCallbacks?.forEach { it.onOpen(db) }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares each table as read from the file with the expected columns and stops at the first
      // mismatch; a seen_page lacking expiration_timestamp returns invalid.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // name to (type, not null, primary key position, default value)
        val _tables = mapOf(
          "seen_page" to listOf(
            listOf("id", "INTEGER", true, 1, null), listOf("leaflet_id", "INTEGER", true, 0, null),
            listOf("page_index", "INTEGER", true, 0, null), listOf("seen_timestamp", "INTEGER", true, 0, null),
            listOf("optional_id", "INTEGER", false, 0, null), listOf("expiration_timestamp", "INTEGER", false, 0, "NULL")),
          "brand_interaction_state" to listOf(
            listOf("id", "INTEGER", true, 1, null), listOf("favourite", "INTEGER", true, 0, null),
            listOf("fully_seen_leaflets", "INTEGER", true, 0, null), listOf("first_fetch_time", "INTEGER", true, 0, null),
            listOf("last_fetch_time", "INTEGER", true, 0, null), listOf("last_open_time", "INTEGER", false, 0, null),
            listOf("favourite_synchronized", "INTEGER", true, 0, null)),
          "product_suggestion" to listOf(
            listOf("id", "INTEGER", true, 1, null), listOf("query", "TEXT", true, 0, null), listOf("count", "INTEGER", true, 0, null),
            listOf("last_used", "INTEGER", true, 0, null), listOf("predefined", "INTEGER", true, 0, null)),
        )
        for ((_name, _columns) in _tables) {
          // Foreign keys are an empty set and indices are null, so indices take no part in the
          // comparison.
          val _info = TableInfo(_name, _columns.associate {
            // Each row is positional: name, type, not null, primary key position (1 for id, 0
            // otherwise) and default; a row out of order fails its cast.
            it[0] as String to TableInfo.Column(it[0] as String, it[1] as String, it[2] as Boolean, it[3] as Int, it[4] as String?, TableInfo.CREATED_FROM_ENTITY)
          }, emptySet(), null)
          val _existing: TableInfo = TableInfo.read(db, _name)
          if (_info != _existing) {
            return RoomOpenHelper.ValidationResult(false, "$_name.\n Expected:\n$_info\n Found:\n$_existing")
          }
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5c1f2e0a8d7b4f6e9a3c2b1d0e8f7a6b", "d3a9b8c7e6f5a4b3c2d1e0f9a8b7c6d5")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `seen_page`")
      _db.execSQL("DELETE FROM `brand_interaction_state`")
      _db.execSQL("DELETE FROM `product_suggestion`")
      super.setTransactionSuccessful()
    } finally {
      // Ending the transaction in finally rolls the deletes back when any statement failed, since
      // success was never marked.
      super.endTransaction()
      // Checkpointing first moves the write-ahead log into the main file so VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Returns both migration objects whatever specs are passed; Room picks them by their start and
   * end versions.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      listOf(Migration1To2(), ProductSuggestionMigration2To3())

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> = emptySet()

  /**
   * Only the seen page and brand DAOs declare type converters here.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
      mapOf(SeenPageDao::class.java to SeenPageDaoImpl.getRequiredConverters(),
          BrandDao::class.java to BrandDaoImpl.getRequiredConverters())

  public override fun seenPageDao(): SeenPageDao = _seenPageDao.value

  public override fun brandDao(): BrandDao = _brandDao.value

  public override fun productSuggestionDao(): ProductSuggestionDao = _productSuggestionDao.value

  /**
   * Builds a new empty object on every call rather than a cached lazy instance like the other
   * DAOs.
   */
  public override fun shoppingListDao(): ShoppingListDao = object : ShoppingListDao {}
}
