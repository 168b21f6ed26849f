package com.brarato.brarato2.services.shoppinglist

import android.app.Activity
import android.content.Intent
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.ComponentProvider
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryLeafletPage
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.model.shoppinglist.request.LeafletPageAddRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.waitFor

/** A whole leaflet page added from the leaflet lands on the phone's list, is recorded for sync and reaches the shared list on the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class AddFromLeafletToListTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(application)

    private val repository = component.getShoppingListInternalRepository()
    /**
     * The id of the list the repository treats as current, read once when the test instance is
     * built.
     */
    private val listId = runBlocking { repository.getShoppingListId() }

    private fun shareList() = (standIn.server.state.putShoppingList(null, mapOf("name" to "Weekend", "iconType" to 0L))!!["uuid"] as String).also {
        // Writing the uuid straight into sync_id links the local list to the server's list without
        // running a sync.
        component.getShoppingListDatabase().openHelper.writableDatabase.execSQL("UPDATE shopping_list SET sync_id = ? WHERE sl_id = ?", arrayOf<Any>(it, listId))
    }

    /** Adds a page of a leaflet from the leaflet's add screen; gives the worker that puts the stored request on the list. */
    private fun addPage(): AddShoppingListElementWorker {
        // A page of leaflet 11, "Weekly deals", of brand 1 at page index 2; savedPages later
        // expects that name and index.
        val page = LeafletPageData(BaseBrandInfo(1, "Corner Market"), LeafletBasicData(11, "Weekly deals", 1_797_206_400, null), 2,
            LeafletPage(0, com.brarato.api.model.common.Image("p.jpg"), com.brarato.api.model.leaflet.PageProperties()), "p.jpg")

        // The add request travels as an intent extra under this key.
        val adding = Robolectric.buildActivity(AddShoppingListElementActivity::class.java,
            Intent().putExtra("shoppingListElementAddRequest", LeafletPageAddRequest(page))).setup().get()
        // The lambda gives null until the activity finishes itself, which happens once the add is
        // handled.
        waitFor("added") { adding.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(adding).resultCode)
        // Reads the first stored add request's id; the worker is given that id as input to find
        // the request.
        val requestId = component.getBlixRoomDatabase().query("SELECT id FROM shopping_list_element_add_request", null).use { it.moveToFirst(); it.getLong(0) }
        return TestListenableWorkerBuilder<AddShoppingListElementWorker>(application).setInputData(workDataOf("element_id" to requestId)).build()
    }

    /**
     * Keeps only the saved pages that are leaflet pages, as pairs of leaflet name and page index.
     */
    private fun savedPages() = runBlocking { repository.getSavedPages(listId) }.filterIsInstance<GalleryLeafletPage>().map { it.leafletName to it.pageIndex }

    @Test
    fun aPageAddedFromTheLeafletIsOnTheListAndOnTheServer() {
        val uuid = shareList()
        val worker = addPage()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf("Weekly deals" to 2L), savedPages())
        // Only the first queued sync action's operation type is read; the test expects 0 for the
        // added page.
        val queued = component.getShoppingListDatabase().query("SELECT operation_type FROM shopping_list_action_to_sync", null).use { it.moveToFirst(); it.getInt(0) }
        assertEquals(0, queued)
        // The server's shared list now holds exactly one item.
        assertEquals(1, (standIn.server.state.shoppingLists.getValue(uuid)["items"] as List<*>).size)
    }

    @Test
    fun aPageWhoseServerCallFailsIsOnTheListOnceAndLeftToTheSync() {
        shareList()
        val worker = addPage()
        standIn.server.stop()

        // The same worker runs twice with the server down; the page must still be saved once and
        // only one sync action queued.
        runBlocking { worker.doWork() }
        runBlocking { worker.doWork() }
        assertEquals(listOf("Weekly deals" to 2L), savedPages())
        // That single queued action is left for the sync to send later.
        assertEquals(1, component.getShoppingListDatabase().query("SELECT COUNT(*) FROM shopping_list_action_to_sync", null).use { it.moveToFirst(); it.getInt(0) })
    }
}
