/*
 * Supplies the Room database behind DortaviaDatabase with one table, challenge_progress_queue,
 * which holds an autoincrement id and a non-null TEXT column, challengeProgressDto.
 * createOpenHelper wraps a RoomOpenHelper delegate at schema version 1 that creates, drops,
 * validates and opens that table, then hands it to the configured SQLiteOpenHelper factory.
 * createInvalidationTracker registers the same table so that observers learn of changes. onOpen
 * initialises that tracker before user callbacks run. The DAO is built lazily on the first read of
 * challengeProgressDao and works against this database instance.
 */
package com.brarato.dortavia.challenge.database

import androidx.room.InvalidationTracker
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

public class DortaviaDatabase_Impl : DortaviaDatabase() {
  /**
   * Created once, on the first read of challengeProgressDao. Kotlin's default synchronized lazy
   * mode makes concurrent first reads get the same DAO instance.
   */
  private val _challengeProgressDao: Lazy<dao.ChallengeDao> = lazy {
      dao.ChallengeDaoImpl(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap = mutableMapOf<String, String>()
    val viewTables = mutableMapOf<String, Set<String>>()
    // Only challenge_progress_queue is tracked, and the empty shadow and view maps mean no other
    // tables map onto it.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "challenge_progress_queue")
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `challenge_progress_queue` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `challengeProgressDto` TEXT NOT NULL)")
        // room_master_table keeps the identity hash in row 42, so a later open can compare it with
        // the hash passed to RoomOpenHelper below and detect a changed schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9456e9154d4505b32b9d0e2689419a68')")
      }

      // Runs on a destructive migration: it drops the only app table and then notifies each
      // registered callback, so any table added later must also be dropped here.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `challenge_progress_queue`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set and the invalidation tracker initialised before the user callbacks run,
        // so a callback that queries or observes data finds both ready.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drops any FTS sync triggers before a migration runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected TableInfo from the entity definition and compares it with the table
      // read from the open database. Any difference in column name, type, nullability or
      // primary-key position makes the open fail, and the message carries both descriptions.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsChallengeProgressQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are name, type, notNull, primary-key position and default value; id
        // is key column 1, while challengeProgressDto uses 0 because it is not part of the key.
        _columnsChallengeProgressQueue.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsChallengeProgressQueue.put("challengeProgressDto", TableInfo.Column("challengeProgressDto", "TEXT", true, 0, null, 1))
        val _foreignKeysChallengeProgressQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChallengeProgressQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChallengeProgressQueue: TableInfo = TableInfo("challenge_progress_queue", _columnsChallengeProgressQueue, _foreignKeysChallengeProgressQueue, _indicesChallengeProgressQueue)
        val _existingChallengeProgressQueue: TableInfo = TableInfo.read(db, "challenge_progress_queue")
        if (!_infoChallengeProgressQueue.equals(_existingChallengeProgressQueue)) {
          return RoomOpenHelper.ValidationResult(false, """
              |challenge_progress_queue(com.brarato.dortavia.challenge.database.model.ChallengeProgressQueue).
              | Expected:
              |""".trimMargin() + _infoChallengeProgressQueue + """
              |
              | Found:
              |""".trimMargin() + _existingChallengeProgressQueue)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "9456e9154d4505b32b9d0e2689419a68", "f86251af3e1f136f6652451a3eefbe0d")
    // Names the database file with config.name and routes every lifecycle event through
    // _openCallback; the helper itself comes from the factory in config.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Deletes every row in one transaction; assertNotMainThread throws if this is called on the main
   * thread.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `challenge_progress_queue`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // After the transaction ends, a full WAL checkpoint writes pending pages to the main file.
      // VACUUM then reclaims space, but only when no outer transaction is still open, because
      // SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // No auto-migrations are declared, so this method and getRequiredAutoMigrationSpecs both
    // return empty collections.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    // Maps the DAO interface to the converter classes that ChallengeDaoImpl reports it needs.
    _typeConvertersMap.put(dao.ChallengeDao::class.java, dao.ChallengeDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Every read returns the same lazily built DAO.
   */
  public override val challengeProgressDao: dao.ChallengeDao
    get() {
      return _challengeProgressDao.value
    }
}
