/*
 * Puts a list on the server that the user did not create, builds ShareShoppingListsWorker with
 * WorkManager's test builder on the real application graph and runs its doWork. The test then
 * looks that list up in the shopping_list table by its sync id. doWork runs on Dispatchers.IO
 * while the test thread polls with waitFor instead of blocking on it.
 */
package com.brarato.brarato2.activities.shoppinglist.management.sync.list

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/** The shared-lists refresh, injected by the real application's graph, stores a list shared with the user on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ShareShoppingListsWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aListSharedWithTheUserIsStored() {
        // A null first argument creates a new list on the server; the returned map's uuid is what
        // the local row is expected to carry as sync_id.
        val shared = standIn.server.state.putShoppingList(null, mapOf("name" to "Party", "iconType" to 1L))!!["uuid"] as String

        val worker = TestListenableWorkerBuilder<ShareShoppingListsWorker>(app).build()
        // Started on an IO coroutine and polled below, rather than awaited at once, so the test
        // thread stays free to run waitFor.
        val run = CoroutineScope(Dispatchers.IO).async { worker.doWork() }
        waitFor("the refresh") { run.takeIf { it.isCompleted } }
        // By now the Deferred has completed, so runBlocking and await only hand over its result.
        assertEquals(ListenableWorker.Result.success(), runBlocking { run.await() })

        val stored = ComponentProvider.get(app).getShoppingListDatabase()
            .query("SELECT name, my_own FROM shopping_list WHERE sync_id = ?", arrayOf<Any?>(shared))
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toList() }
        // Exactly one row is expected, named Party, with my_own 0 for a list the user did not
        // create.
        assertEquals(listOf("Party" to 0), stored)
    }
}
