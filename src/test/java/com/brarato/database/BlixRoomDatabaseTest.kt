/*
 * Opens each of the app's Room databases on Robolectric, either fresh or over a hand-built older
 * SQLite file, and checks the version numbers, the table sets and that seeded rows survive
 * migration. The databases are the main one from DatabaseModule, the challenge, misc and shopping
 * list ones. Several tests then run the repositories and migrators built on these databases, using
 * fixed clocks. A seeded old file is written at the database path before Room first opens that
 * name, because Room migrates on open. Blocking calls wrapped in offMainThread run on a separate
 * thread.
 */
package com.brarato.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import app.challenge.storage.LeafletDownload
import androidx.room.Room
import app.di2.DatabaseModule
import com.brarato.dortavia.challenge.database.DortaviaDatabase
import com.squareup.moshi.Moshi
import converters.ChallengeProgressQueueConverter
import database.migration.Migration5To6
import downloadstate.LeafletDownloadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.dortabex.data.PhraseEntity
import com.brarato.api.model.common.LanguageVariantText
import dortabex.repository.PhraseRepository
import time.TimeProvider
import app.logging.NonFatalLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import database.migrations.SeenPageEntityMapper
import database.migrations.SeenPageToEntityMapper
import database.migrations.SeenPagesRemover
import database.migrations.SeenPagesRepository
import app.database.CursorListReader
import app.di2.ShoppingListDatabaseModule
import shoppinglist.ShoppingListCreator
import shoppinglist.ShoppingListMigrator
import shoppinglist.migration.ShoppingListItemsConverter
import shoppinglist.migration.ShoppingListItemsMigrator
import savedsimpleproduct.SavedSimpleProductData
import savedsimpleproduct.SavedSimpleProductMigrator
import savedimage.SavedImageProductMigrator
import savedleafletpage.SavedLeafletPageOnShoppingListMigrator
import savedleafletproduct.SavedLeafletProductData
import savedleafletproduct.SavedLeafletProductMigrator
import savedleafletimage.SavedLeafletImageProductMigrator
import ralvevo.BrateLorCreator
import ralvevo.BrateLorMigrator
import welritix.SavedUniversalProductOfferMigrator
import welritix.UniversalProductOfferCreator
import app.suggestions.ProductSuggestionsRepositoryImpl
import app.suggestions.SuggestionMapper
import app.suggestions.SuggestionsConverter
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlixRoomDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Its provider methods are called directly instead of through the application's graph.
     */
    private val module = DatabaseModule()

    /**
     * The main database as the module builds it, with the leaflets converter on a bare Moshi and
     * the 5 to 6 migration passed in.
     */
    private fun open() = module.provideBlixRoomDatabase(
        context, module.provideLeafletsConverter(Moshi.Builder().build()), Migration5To6()
    )

    /**
     * Collects table names from sqlite_master until the cursor runs out; callers subtract the
     * tables that Android, Room and AUTOINCREMENT add on their own.
     */
    private fun tables(db: androidx.room.RoomDatabase) = db.openHelper.readableDatabase
        .query("SELECT name FROM sqlite_master WHERE type = 'table'").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }

    @Test
    fun newInstallOpensAtVersion10AndKeepsDownloadStates() {
        val db = open()
        // Reading the version through writableDatabase opens the file, which is when Room creates
        // it.
        assertEquals(10, db.openHelper.writableDatabase.version)
        val storage = module.provideLeafletDao(db)
        runBlocking {
            // A challenge stored in an Error state with 0.25 is switched to Done in bulk, and
            // reading it back gives Done.
            storage.insertChallenge(LeafletDownload(7, null, LeafletDownloadState.Error(0.25f)))
            storage.markChallengesAs(listOf(7), LeafletDownloadState.Done)
            assertEquals(LeafletDownloadState.Done, storage.getChallenge(7)?.state)
        }
        db.close()
    }

    @Test
    fun fileOfVersion1MigratesThroughEveryStep() {
        // The version 1 file is written at the path Room opens by that name; mkdirs covers a
        // databases folder that does not exist yet.
        context.getDatabasePath("blix_room.db").apply { parentFile?.mkdirs() }.path.let { path ->
            SQLiteDatabase.openOrCreateDatabase(path, null).use { v1 ->
                v1.execSQL("CREATE TABLE `SHOPPING_LIST_ITEM_CATEGORY` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `color` TEXT NOT NULL, `brandId` INTEGER NOT NULL, `brandOrder` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `language` TEXT NOT NULL, PRIMARY KEY(`id`, `brandId`, `language`))")
                // One row is enough to show the table and its data survive every step from 1 to
                // 10.
                v1.execSQL("INSERT INTO SHOPPING_LIST_ITEM_CATEGORY VALUES (1, 'Fruit', 'u', '#fff', 3, 0, 1, 'pl')")
                // A user version of 1 makes Room run its migrations from 1 on open instead of
                // treating the file as new.
                v1.version = 1
            }
        }
        val db = open()
        val sqlite = db.openHelper.writableDatabase
        assertEquals(10, sqlite.version)
        // An exact set, so a leftover or missing table after the migrations both fail.
        assertEquals(
            setOf("api_loyalty_card", "user_loyalty_card", "shopping_list_element_add_request", "leaflet_download_queue",
                "downloaded_leaflet", "downloaded_page", "brand", "search_hint", "phrase", "current_phrase_results",
                "phrase_results_data", "proposed_phrase_search_incentive_show", "SHOPPING_LIST_ITEM_CATEGORY"),
            tables(db) - setOf("android_metadata", "room_master_table", "sqlite_sequence")
        )
        sqlite.query("SELECT name FROM SHOPPING_LIST_ITEM_CATEGORY").use { it.moveToFirst(); assertEquals("Fruit", it.getString(0)) }
        db.close()
    }

    @Test
    fun challengeDatabaseOpensOnNewInstall() {
        // The progress queue converter is handed to the builder as an instance.
        val db = Room.databaseBuilder(context, DortaviaDatabase::class.java, "dortavia_room.db")
            .addTypeConverter(ChallengeProgressQueueConverter(Moshi.Builder().build())).build()
        assertEquals(1, db.openHelper.writableDatabase.version)
        assertEquals(setOf("challenge_progress_queue"), tables(db) - setOf("android_metadata", "room_master_table", "sqlite_sequence"))
        db.close()
    }

    @Test
    fun phrasesAreSavedStampedUpdatedAndDeletedByUuid() {
        val db = open()
        // A clock fixed at 500, so every save stamps lastUpdateTimeInMillis with 500.
        val repository = PhraseRepository(db.phraseDao(), object : TimeProvider() {
            override fun now() = 500L
        })
        // Saved with a time of 0, which the repository's stamp replaces.
        val phrase = PhraseEntity("u1", LanguageVariantText(pl = "mleko"), "img", false, listOf(3, 4), emptyList(), listOf(9), 0)
        runBlocking {
            repository.savePhrase(phrase)
            repository.savePhrase(phrase.copy(uuid = "u2", name = LanguageVariantText(ro = "lapte")))
            // The phrase read back equals the input apart from the stamp.
            assertEquals(phrase.copy(lastUpdateTimeInMillis = 500), repository.getPhrase("u1"))
            repository.updatePhrase(phrase.copy(muted = true))
            // u1 is muted after the update and u2 is not.
            assertEquals(listOf(true, false), repository.observePhrases().first().map { it.muted })
            // Deleting by uuid leaves only u2, and deleteAll then empties the table.
            repository.deletePhrases(listOf("u1"))
            assertEquals(listOf("u2"), repository.getPhraseNames())
            repository.deleteAll()
            assertEquals(0, repository.countPhrases())
        }
        db.close()
    }

    /**
     * A clock fixed at 10, shared by the seen pages and suggestions repositories below.
     */
    private val clock = object : TimeProvider() {
        override fun now() = 10L
    }

    /**
     * A new repository is built on each call, so anything a later call sees must come from the
     * database.
     */
    private fun seenPages(db: MiscDatabase) = SeenPagesRepository(
        db.seenPageDao(), SeenPageEntityMapper(), SeenPageToEntityMapper(), clock, NonFatalLogger(FirebaseCrashlytics.getInstance())
    )

    @Test
    fun miscDatabaseOpensOnNewInstallAndCollectsSeenPages() {
        val db = Room.databaseBuilder(context, MiscDatabase::class.java, "misc_room.db").build()
        runBlocking {
            // Page 0 of leaflet 7 is saved first, then page 3 with optional id 11; the second call
            // returns both indices seen so far.
            seenPages(db).saveLeafletPageSeenAndReturnSeenStandardPagesIndices(7, 0, null)
            assertEquals(setOf(0, 3), seenPages(db).saveLeafletPageSeenAndReturnSeenStandardPagesIndices(7, 3, 11))
        }
        // A fresh misc database is at version 3.
        assertEquals(3, db.openHelper.writableDatabase.version)
        db.close()
    }

    @Test
    fun miscFileOfVersion1MigratesAndExpiredPagesOfGoneLeafletsAreRemoved() {
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("misc_room.db").apply { parentFile?.mkdirs() }.path, null).use { v1 ->
            v1.execSQL("CREATE TABLE `seen_page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaflet_id` INTEGER NOT NULL, `page_index` INTEGER NOT NULL, `seen_timestamp` INTEGER NOT NULL, `optional_id` INTEGER)")
            // Two seen pages, of leaflets 1 and 2, with timestamps 5 and 6.
            v1.execSQL("INSERT INTO seen_page VALUES (1, 1, 0, 5, NULL), (2, 2, 4, 6, NULL)")
            v1.version = 1
        }
        val db = Room.databaseBuilder(context, MiscDatabase::class.java, "misc_room.db").build()
        // The migrated table has expiration_timestamp; setting it to 8, below the clock's 10,
        // makes every page expired.
        db.openHelper.writableDatabase.execSQL("UPDATE seen_page SET expiration_timestamp = 8")
        runBlocking {
            // Leaflet 1 is passed as still existing, so only leaflet 2's expired page goes;
            // runBlocking also waits for any coroutine the remover launches in this scope.
            SeenPagesRemover(seenPages(db), clock, this).removeIfLeafletNonExistingAndExpiredAsync(setOf(1))
        }
        // Only leaflet 1's page is left.
        runBlocking { assertEquals(listOf(1L), seenPages(db).getLastSeenPages(5).map { it.leafletId }) }
        val suggestions = ProductSuggestionsRepositoryImpl(clock, SuggestionsConverter(), SuggestionMapper(), { }, db.productSuggestionDao(), Dispatchers.IO)
        // saveQueries runs through offMainThread, while the suspend inserts below run in
        // runBlocking.
        offMainThread { suggestions.saveQueries(listOf("bread", "milk")) }
        runBlocking {
            // " Milk " and "milk" end up as one entry, and the latest insert comes first, giving
            // milk, butter, then bread from the saved queries.
            suggestions.insertQueryItem(" Milk ")
            suggestions.insertQueryItem("butter")
            suggestions.insertQueryItem("milk")
            assertEquals(listOf("milk", "butter", "bread"), suggestions.getAllSuggestions())
            // Prefix "b" matches butter and bread in the same order as the full list.
            assertEquals(listOf("butter", "bread"), suggestions.getSuggestions("b"))
        }
        db.close()
    }

    /**
     * The shopping list database as the module builds it with this context.
     */
    private fun shoppingListDatabase() = ShoppingListDatabaseModule().provideShoppingListDatabase(context)

    /**
     * Runs block on a new single-thread executor and waits for its result; get rethrows a failure
     * wrapped in ExecutionException.
     */
    private fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun shoppingListDatabaseOpensOnNewInstallAndTakesTheLegacyLists() {
        // An in-memory database holding the old SHOPPING_LIST_4 table.
        val legacy = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE SHOPPING_LIST_4 (_id INTEGER PRIMARY KEY, NAME TEXT, LIST_TYPE INTEGER, SYNC_ID TEXT, SYNC_VERSION_HASH TEXT, SUBSCRIBERS_VERSION_HASH TEXT, MY_OWN INTEGER, LAST_USER_USAGE_TIME_IN_MILLIS INTEGER, CLEARED_LIST_BY_SYNC INTEGER, SORT_TYPE INTEGER, IDEMPOTENCY_KEY TEXT)")
            // List 4 has MY_OWN 1 and a sync id; list 6 has neither. Their usage times are 9 and
            // 3.
            execSQL("INSERT INTO SHOPPING_LIST_4 VALUES (4, 'Home', 0, 's4', NULL, NULL, 1, 9, 0, 2, NULL), (6, 'Work', 1, NULL, NULL, NULL, 0, 3, 0, 0, NULL)")
        }
        val db = shoppingListDatabase()
        // copyShoppingLists gives back the ids it copied.
        assertEquals(setOf(4L, 6L), offMainThread { ShoppingListMigrator(CursorListReader(), ShoppingListCreator()).copyShoppingLists(legacy, db) })
        val sqlite = db.openHelper.writableDatabase
        // A fresh shopping list database is at version 3.
        assertEquals(3, sqlite.version)
        sqlite.query("SELECT name, my_own, last_save_time_in_millis FROM shopping_list ORDER BY sl_id").use {
            // Each row is compared as name, my_own and last save time; the own flags carry over,
            // while the last save time is 0 for both lists despite usage times 9 and 3.
            assertEquals(listOf("Home 1 0", "Work 0 0"), generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getInt(1)} ${it.getLong(2)}" else null }.toList())
        }
        db.close()
    }

    @Test
    fun shoppingListFileOfVersion1MigratesStepByStep() {
        SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("shopping_list_room.db").apply { parentFile?.mkdirs() }.path, null).use { v1 ->
            v1.execSQL("CREATE TABLE `shopping_list_action_to_sync` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `product_sync_id` TEXT, `product_local_id` INTEGER NOT NULL, `shopping_list_id` INTEGER NOT NULL, `product_type` INTEGER NOT NULL, `operation_type` INTEGER NOT NULL, `product_state_properties` TEXT NOT NULL)")
            // One queued action, with id 5 and local product id 8.
            v1.execSQL("INSERT INTO shopping_list_action_to_sync VALUES (5, NULL, 8, 1, 2, 3, '{}')")
            v1.version = 1
        }
        val db = shoppingListDatabase()
        val sqlite = db.openHelper.writableDatabase
        assertEquals(3, sqlite.version)
        assertEquals(
            setOf("shopping_list", "list_entry", "simple_product", "image_product", "extended_image_product", "leaflet_image_product",
                "leaflet_product", "universal_product_offer", "leaflet_page", "leaflet_page_on_shopping_list", "shopping_list_action_to_sync"),
            tables(db) - setOf("android_metadata", "room_master_table", "sqlite_sequence")
        )
        // The queued action keeps its id 5 and local id 8 through the steps to version 3.
        sqlite.query("SELECT id, product_local_id FROM shopping_list_action_to_sync").use { it.moveToFirst(); assertEquals(5 to 8, it.getInt(0) to it.getInt(1)) }
        // Querying the column fails if the migrations did not add potential_phrase_uuid to
        // simple_product.
        sqlite.query("SELECT potential_phrase_uuid FROM simple_product").close()
        db.close()
    }

    @Test
    fun legacyItemsAreCarriedOverIntoTheirProductTables() {
        val legacy = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE SAVED_SIMPLE_PRODUCT_2 (_id INTEGER PRIMARY KEY, NAME TEXT, QUANTITY REAL, PRICE INTEGER, CATEGORY_ID INTEGER, STATUS TEXT, LIST_ENTRY_ID INTEGER)")
            execSQL("INSERT INTO SAVED_SIMPLE_PRODUCT_2 VALUES (3, 'Milk', 2, NULL, 5, 'ACTIVE', 1)")
            execSQL("CREATE TABLE SAVED_LEAFLET_PRODUCT_3 (_id INTEGER PRIMARY KEY, NAME TEXT, LIST_ENTRY_ID INTEGER, LEAFLET_PAGE_ID INTEGER, TOP_LEFT_X REAL, TOP_LEFT_Y REAL, BOTTOM_RIGHT_X REAL, BOTTOM_RIGHT_Y REAL, PRICE INTEGER, QUANTITY REAL, CATEGORY_ID INTEGER, STATUS TEXT, REDIRECT_TYPE INTEGER, REDIRECT_DEEPLINK TEXT, REDIRECT_NAME TEXT)")
            execSQL("INSERT INTO SAVED_LEAFLET_PRODUCT_3 VALUES (4, NULL, 2, 9, 0.1, 0.2, 0.5, 0.6, 199, 1, NULL, 'ACTIVE', NULL, NULL, NULL)")
        }
        val reader = CursorListReader()
        // queryAll reads every row of a table into data objects through the given constructor;
        // both lists are joined before migration.
        val items = reader.queryAll(legacy, "SAVED_SIMPLE_PRODUCT_2", ::SavedSimpleProductData) +
            reader.queryAll(legacy, "SAVED_LEAFLET_PRODUCT_3", ::SavedLeafletProductData)
        val db = shoppingListDatabase()
        val sqlite = db.openHelper.writableDatabase
        // List entries 1 and 2 are created first, so the migrated products' list_entry_id values
        // point at existing rows.
        sqlite.execSQL("INSERT INTO list_entry VALUES (1, 0, 0, 1, NULL), (2, 1, 0, 1, NULL)")
        // Leaflet page 9 likewise exists for the leaflet product's leaflet_page_id.
        sqlite.execSQL("INSERT INTO leaflet_page VALUES (9, 'p.jpg', 'Weekly', 'Shop', 7, 70, 2, NULL, NULL, NULL)")
        val migrator = ShoppingListItemsMigrator(
            ShoppingListItemsConverter(), SavedSimpleProductMigrator(), SavedImageProductMigrator(),
            SavedLeafletPageOnShoppingListMigrator(), BrateLorMigrator(BrateLorCreator()), SavedLeafletImageProductMigrator(),
            SavedLeafletProductMigrator(),
            SavedUniversalProductOfferMigrator(UniversalProductOfferCreator(NonFatalLogger(FirebaseCrashlytics.getInstance())))
        )
        // migrate takes the items as a set and runs off the main thread.
        offMainThread { migrator.migrate(items.toSet(), db) }
        sqlite.query("SELECT id, name, quantity, category_id, list_entry_id FROM simple_product").use {
            // Quantity 2 reads back as 2.0 from a float; the NULL price is not part of the check.
            it.moveToFirst(); assertEquals("3 Milk 2.0 5 1", "${it.getLong(0)} ${it.getString(1)} ${it.getFloat(2)} ${it.getLong(3)} ${it.getLong(4)}")
        }
        sqlite.query("SELECT id, leaflet_page_id, price, bottom_right_y, list_entry_id FROM leaflet_product").use {
            // Price 199 and the corner y of 0.6 carry over, together with list entry 2 and page 9.
            it.moveToFirst(); assertEquals("4 9 199 0.6 2", "${it.getLong(0)} ${it.getLong(1)} ${it.getLong(2)} ${it.getFloat(3)} ${it.getLong(4)}")
        }
        db.close()
    }
}
