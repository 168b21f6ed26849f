/*
 * Runs the legacy migrator built by LanguageVariantResolver against acme_storage.db, then checks
 * the schema version and the data that result. One test starts with no file and expects version 37
 * plus the migrated flag in MyPrefsFile. The other writes version-1 tables by hand and checks
 * every table after all steps have run: renamed tables, added columns with their values, and
 * dropped old tables. migrateOnce passes runBlocking's own scope, so any coroutine the migrator
 * launches there finishes before it returns.
 */
package database.migrations

import android.database.sqlite.SQLiteDatabase
import app.di2.LanguageVariantResolver
import app.preferences2.AppInstallPreferences
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LegacyDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = LanguageVariantResolver()
    /**
     * The migrated flag is written through this instance. The first test reads it through a second
     * instance over the same file, showing the flag was persisted.
     */
    private val operations = AppInstallPreferences(Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile")))

    private fun migrateOnce() = runBlocking {
        // The provider is built on each call, so it opens the file after the test has written it.
        val provider = module.provideDatabaseProvider(context, module.provideMigrationRunner())
        module.provideLegacyDataMigrator(provider, operations, this, Dispatchers.Unconfined).migrateLegacyDataOnce()
    }

    /**
     * Creates the database directory first, because opening a file in a missing directory fails.
     */
    private fun open() = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("acme_storage.db").apply { parentFile?.mkdirs() }, null)

    /**
     * Returns each row as a list of strings, with null where SQL has NULL. The sequence stops when
     * moveToNext returns false, and use closes the cursor.
     */
    private fun SQLiteDatabase.rows(sql: String) = rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
    }

    @Test
    fun newInstallOpensAtVersion37() {
        migrateOnce()
        open().use { assertEquals(37, it.version) }
        assertTrue(AppInstallPreferences(Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))).isMigrated())
    }

    @Test
    fun fileOfVersion1MigratesThroughEveryStep() {
        // Writes the tables in their version-1 layout. Setting version to 1 makes the migrator
        // apply every step from there up to 37.
        open().use { db ->
            db.execSQL("CREATE TABLE SHOPPING_LIST (_id integer PRIMARY KEY, NAME text NOT NULL)")
            db.execSQL("INSERT INTO SHOPPING_LIST VALUES (3, 'Weekend')")
            db.execSQL("CREATE TABLE SAVED_LIST_ENTRY_2 (_id integer PRIMARY KEY, POSITION integer, CHECKED integer, SHOPPING_LIST_ID integer)")
            db.execSQL("INSERT INTO SAVED_LIST_ENTRY_2 VALUES (8, 1, 1, 3)")
            db.execSQL("CREATE TABLE BRAND_INTERACTION_STATE (_id integer PRIMARY KEY, FAVOURITE integer, NUMBER_OF_FULLY_SEEN_LEAFLETS integer, FIRST_FETCH_TIME integer, LAST_FETCH_TIME integer, LAST_OPEN_TIME integer)")
            db.execSQL("INSERT INTO BRAND_INTERACTION_STATE VALUES (5, 1, 2, 10, 20, NULL)")
            db.execSQL("CREATE TABLE SHOPPING_LIST_4 (_id integer PRIMARY KEY, SYNC_VERSION_HASH text)")
            db.execSQL("INSERT INTO SHOPPING_LIST_4 VALUES (3, 'h1')")
            db.execSQL("CREATE TABLE SAVED_SIMPLE_PRODUCT_2 (_id integer PRIMARY KEY, STATUS text)")
            db.execSQL("INSERT INTO SAVED_SIMPLE_PRODUCT_2 VALUES (1, NULL)")
            db.version = 1
        }
        migrateOnce()
        open().use { db ->
            assertEquals(37, db.version)
            // The list moves to SHOPPING_LIST_2 and gains one column, which is null for this row.
            assertEquals(listOf(listOf("3", "Weekend", null)), db.rows("SELECT * FROM SHOPPING_LIST_2"))
            // The entry moves to SAVED_LIST_ENTRY_3 with its four values unchanged and one null
            // column added.
            assertEquals(listOf(listOf("8", "1", "1", "3", null)), db.rows("SELECT * FROM SAVED_LIST_ENTRY_3"))
            // The five original values stay, LAST_OPEN_TIME stays null, and a new column is filled
            // with "0".
            assertEquals(listOf(listOf("5", "1", "2", "10", "20", null, "0")), db.rows("SELECT * FROM BRAND_INTERACTION_STATE_2"))
            // The row's 'h1' hash becomes null, and a new column holds "0".
            assertEquals(listOf(listOf("3", null, "0")), db.rows("SELECT * FROM SHOPPING_LIST_4"))
            // A NULL status becomes "ACTIVE".
            assertEquals(listOf(listOf("1", "ACTIVE")), db.rows("SELECT * FROM SAVED_SIMPLE_PRODUCT_2"))
            // The three source tables are no longer in sqlite_master once their rows have moved.
            assertFalse(db.rows("SELECT name FROM sqlite_master").flatten().any { it in setOf("SHOPPING_LIST", "SAVED_LIST_ENTRY_2", "BRAND_INTERACTION_STATE") })
        }
    }
}
