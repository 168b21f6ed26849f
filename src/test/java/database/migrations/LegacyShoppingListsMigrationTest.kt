/*
 * Uses the app's real graph. First it waits until the migration run at application start has set
 * legacyDataMigrated. Then it writes legacy tables with one list, one entry and one product
 * straight into acme_storage.db, clears the flag, and calls migrateLegacyDataOnce again. The
 * result is read through the shopping-list repository, polling until the list is present.
 */
package database.migrations

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.waitFor

/** An old install's lists and their items show after the one-time legacy migration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class LegacyShoppingListsMigrationTest {
    private val application = RuntimeEnvironment.getApplication()
    private val component = ComponentProvider.get(application)

    @Test
    fun anOldInstallsListAndItsItemsShowAfterTheMigration() {
        // legacyDataMigrated in MyPrefsFile is the flag the migrator sets after a run.
        val prefs = application.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        // the start's own run, on this install's empty legacy database
        waitFor("start's migration") { prefs.getBoolean("legacyDataMigrated", false).takeIf { it } }
        // The legacy tables are written only after the start's run has finished, so that run
        // cannot process them at the same time as the explicit call below.
        SQLiteDatabase.openOrCreateDatabase(application.getDatabasePath("acme_storage.db"), null).use {
            it.execSQL("CREATE TABLE SHOPPING_LIST_4 (_id INTEGER PRIMARY KEY, NAME TEXT, LIST_TYPE INTEGER, SYNC_ID TEXT, SYNC_VERSION_HASH TEXT, " +
                "SUBSCRIBERS_VERSION_HASH TEXT, MY_OWN INTEGER, LAST_USER_USAGE_TIME_IN_MILLIS INTEGER, CLEARED_LIST_BY_SYNC INTEGER, " +
                "SORT_TYPE INTEGER, IDEMPOTENCY_KEY TEXT, LAST_SAVE_TIME_IN_MILLIS INTEGER)")
            it.execSQL("CREATE TABLE SAVED_LIST_ENTRY_3 (_id INTEGER PRIMARY KEY, POSITION INTEGER, CHECKED INTEGER, SHOPPING_LIST_ID INTEGER, SYNC_ID TEXT)")
            it.execSQL("CREATE TABLE SAVED_SIMPLE_PRODUCT_2 (_id INTEGER PRIMARY KEY, NAME TEXT, QUANTITY REAL, PRICE INTEGER, CATEGORY_ID INTEGER, " +
                "STATUS TEXT, LIST_ENTRY_ID INTEGER)")
            // List 7, named 'Old list', with MY_OWN set to 1.
            it.execSQL("INSERT INTO SHOPPING_LIST_4 VALUES (7, 'Old list', 0, NULL, NULL, NULL, 1, 5, 0, 0, NULL, 5)")
            // Entry 70 belongs to list 7 and is unchecked.
            it.execSQL("INSERT INTO SAVED_LIST_ENTRY_3 VALUES (70, 0, 0, 7, NULL)")
            // Product 700, 'flour', is ACTIVE and linked to entry 70. This link chain is what ties
            // the name to list 7.
            it.execSQL("INSERT INTO SAVED_SIMPLE_PRODUCT_2 VALUES (700, 'flour', 1, NULL, NULL, 'ACTIVE', 70)")
        }
        // Removing the flag lets migrateLegacyDataOnce run again, and commit writes it
        // synchronously before that call.
        prefs.edit().remove("legacyDataMigrated").commit()

        component.getLegacyDataMigrator().migrateLegacyDataOnce()

        val repository = component.getShoppingListInternalRepository()
        // waitFor retries while the name lookup gives null, which means list 7 has not arrived
        // yet.
        waitFor("migrated list") { runBlocking { repository.getShoppingListName(7) } }
        // Only "flour" is expected: the single product reached through entry 70 on list 7.
        assertEquals(listOf("flour"), runBlocking { repository.getNamesToBuy(7) })
    }
}
