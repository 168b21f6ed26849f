/*
 * Checks that the internal repositories work together against a database provided by
 * ShoppingListDatabaseModule for the Robolectric application. A raw SQL row adds list 2, and the
 * list-id lookup must return it. Two entries go into that list, and an add action is saved for
 * sync. The counts are then recomputed, and the queued action row is read back column by column.
 */
package com.brarato.database.shoppinglist

import app.database.entity.ShoppingListAddResult
import app.di2.ShoppingListDatabaseModule
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper
import com.brarato.database.shoppinglist.repository.internal.SavedEntryInternalRepository
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An entry goes at the end of the last used list, its addition is queued for sync and the counts follow. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListStorageTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own database,
     * which close() releases afterwards.
     */
    private val db = ShoppingListDatabaseModule().provideShoppingListDatabase(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun addsAnEntryToTheLastUsedList() = runBlocking {
        // Adds list 2 with a usage time of 20. The expected counts below also hold list 1 with no
        // entries, so the provided database already contains list 1 before this row.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO shopping_list (sl_id, name, list_type, my_own, last_user_usage_time_in_millis, cleared_list_by_sync, " +
                "sort_type, last_save_time_in_millis) VALUES (2, 'b', 0, 1, 20, 0, 0, 0)"
        )
        val listId = ShoppingListInternalRepository(db).getShoppingListId()
        val entries = SavedEntryInternalRepository(db)
        entries.insertEntry(listId)
        // A position of 1 for the second insert means entries are appended in insertion order,
        // starting at 0, whether or not they are checked.
        val second = entries.insertEntry(listId, checked = true)
        // The queued row must read back as product 5, list 2, type 1 and operation_type 0.
        ShoppingListActionToSyncSaver(db).syncActions(ShoppingListAddResult(productLocalId = 5, productType = 1, shoppingListId = listId))
        // update() runs before counts.value is read, so the map reflects the two entries just
        // inserted.
        val counts = CountUpdaterWrapper(db).apply { update() }.counts.value

        assertEquals(2L, listId)
        assertEquals(1, second.position)
        // Map of list id to entry count: list 1 keeps 0 and list 2 counts both entries, the
        // checked one included.
        assertEquals(mapOf(1L to 0, 2L to 2), counts)
        // The selected column order matches the expected list below, and use closes the cursor
        // even if an assertion fails.
        db.query("SELECT product_local_id, shopping_list_id, product_type, operation_type FROM shopping_list_action_to_sync", null).use {
            it.moveToFirst()
            assertEquals(listOf(5L, 2L, 1L, 0L), (0..3).map(it::getLong))
        }
    }
}
