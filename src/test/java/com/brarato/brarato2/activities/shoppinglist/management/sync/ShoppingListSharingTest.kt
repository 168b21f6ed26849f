/*
 * Wires the shopping-list sharer and the actions synchronizer by hand over one database and a
 * UserAuthorizedBlixService that ServiceCreator points at StandInServer, then runs a single
 * scenario in a fixed order. A list's queued actions are not sent while the server does not know
 * the list. After share() they go up and are cleared locally. A local rename goes up on the next
 * share(), and a rename or a new list on the server comes down on the one after. Each step relies
 * on the state the previous step left, so the steps cannot be reordered.
 */
package com.brarato.brarato2.activities.shoppinglist.management.sync

import app.database.entity.ShoppingListAddResult
import app.di2.CardsJsonAdapterFactoryModule
import app.di2.ShoppingListDatabaseModule
import app.shoppinglist.addoredit.AddOrEditShoppingListModel
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShoppingListsSharerImpl
import com.brarato.database.shoppinglist.repository.ShoppingListInternalRepository
import com.brarato.database.shoppinglist.sync.ShoppingListActionToSyncSaver
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer

/**
 * A list made on the add screen reaches the server stand-in with its waiting changes, a rename here goes up,
 * a rename on the server and a list shared with the user come down.
 */
@RunWith(RobolectricTestRunner::class)
class ShoppingListSharingTest {
    /**
     * Started when each test instance is created and stopped in tearDown, with the data
     * StandInServer.load() provides.
     */
    private val server = StandInServer(StandInServer.load()).start()
    /**
     * Built by the same module the app uses, on the Robolectric application, and closed in
     * tearDown.
     */
    private val db = ShoppingListDatabaseModule().provideShoppingListDatabase(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * Returns (name, my_own) pairs in sl_id order: generateSequence calls moveToNext until it
     * fails, and use closes the cursor afterwards.
     */
    private fun names() = db.query("SELECT name, my_own FROM shopping_list ORDER BY sl_id", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) to c.getInt(1) else null }.toList()
    }

    @Test
    fun listsAndTheirChangesGoBothWays() = runBlocking {
        // The same Moshi instance serves the service and the sharer, so both read and write the
        // JSON the same way.
        val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
        val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
        val repository = ShoppingListInternalRepository(db)
        val sharer = ShoppingListsSharerImpl(db, service, moshi)
        val synchronizer = ShoppingListActionsSynchronizerImpl(db, service)

        val listId = AddOrEditShoppingListModel(null, repository).save("Groceries")
        // Queues one action for the new list; its 7 and 3 are expected back unchanged in the
        // server's copy below.
        ShoppingListActionToSyncSaver(db).syncActions(ShoppingListAddResult(productLocalId = 7, productType = 3, shoppingListId = listId))
        synchronizer.synchronize()
        // The list has not been shared yet, so synchronize sends nothing and the server still
        // holds no lists.
        assertEquals(emptyMap<String, Any?>(), server.state.shoppingLists)

        sharer.share()
        synchronizer.synchronize()
        // list is the server's own map, so later assertions on it see changes made by later
        // share() calls.
        val list = server.state.shoppingLists.values.single { it["name"] == "Groceries" }
        assertEquals("Groceries", list["name"])
        // The single action carries productLocalId 7 and productType 3 from the queue, with
        // operationType 0.
        assertEquals(listOf(7L, 3L, 0L), (list["actions"] as List<*>).map { it as Map<*, *> }.single()
            .let { listOf(it["productLocalId"], it["productType"], it["operationType"]) })
        // Once sent, the queued action is removed from the local table.
        assertEquals(0, db.query("SELECT COUNT(*) FROM shopping_list_action_to_sync", null).use { it.moveToFirst(); it.getInt(0) })

        AddOrEditShoppingListModel(listId, repository).save("Party")
        sharer.share()
        assertEquals("Party", list["name"])

        // Renames the shared list on the server by its uuid; the next call passes null instead,
        // which adds a list that did not come from this user.
        server.state.putShoppingList(list["uuid"] as String, mapOf("name" to "Weekend", "iconType" to 2L))
        server.state.putShoppingList(null, mapOf("name" to "Shared", "iconType" to 1L))
        sharer.share()
        // Three rows in sl_id order: the default list and the renamed own list with my_own 1, then
        // the list shared in with my_own 0.
        assertEquals(listOf(RuntimeEnvironment.getApplication().getString(R.string.shopping_list_default_name) to 1, "Weekend" to 1, "Shared" to 0), names())
        assertEquals("Weekend", AddOrEditShoppingListModel(listId, repository).currentName())
    }
}
