/*
 * Drives the shopping list screen on the real application, with the server rule answering its
 * calls. Building the test instance fetches the list id from the repository and adds milk, so each
 * test starts with that list holding one product. openList shows the list and waits until an item
 * image is laid out. Actions go through the presenter, menu clicks or dialogs accepted with
 * confirm. Results are read from the next started intent, the repository or the server rule's
 * stored lists, and the sync test runs its workers directly.
 */
package listscreen

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.di.ComponentProvider
import com.brarato.brarato2.R
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.brarato.api.model.common.Image
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.PageProperties
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.deeplink.RedirectDeepLinkActivity
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.StandardProduct
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.activities.shoppinglist.management.display.model.GalleryLeafletPage
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.model.shoppinglist.request.LeafletPageAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletStandardProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.activities.shoppinglist.adding.AddSimpleProductToListActivity
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.activities.shoppinglist.management.sync.SendShoppingListActionsToSyncWorker
import com.brarato.brarato2.activities.shoppinglists.add.AddOrEditShoppingListActivity
import com.brarato.brarato2.application.BlixApplication
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.brarato.brarato2.activities.shoppinglist.management.sync.list.ShareShoppingListsWorker
import kotlinx.coroutines.runBlocking
import leaflet.LeafletType
import listelements.ShoppingListPrice
import menu.ShoppingListOptions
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
import tutorials.TutorialType
import java.time.Duration

/** The list screen's calls: ticking and deleting products (confirmed in the dialog, with the undo chance), typing products, renaming, picking another list, sharing the join link (the list goes to the stand-in), joining by it (the list comes with its items; a list gone from the server shows the error), removing the list there (confirmed in the dialog), changes synced. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ShoppingListScreenTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()
    private val repository = ComponentProvider.get(application).getShoppingListInternalRepository()
    /**
     * Runs for each test as the instance is built; later checks expect milk first among the
     * products to buy.
     */
    private val listId = runBlocking { repository.getShoppingListId().also { repository.addSimpleProduct(it, "milk") } }
    /**
     * The default list's name, used to pick this list out of the server's stored lists.
     */
    private val name = application.getString(R.string.shopping_list_default_name)


    /**
     * Every tutorial type is marked true before any screen opens; commit writes synchronously, so
     * the screen reads these values.
     */
    init {
        // The tutorials' Compose popups would keep the looper busy for good.
        application.getSharedPreferences("shopping_list_tutorials", Context.MODE_PRIVATE).edit()
            .apply { TutorialType.values().forEach { putBoolean(it.name, true) } }.commit()
    }

    private fun openList(): ShoppingListActivity {
        val intent = Intent(application, ShoppingListActivity::class.java).putExtra("shoppingListId", listId)
        return Robolectric.buildActivity(ShoppingListActivity::class.java, intent).setup().get()
            .also { list -> waitFor<android.view.View>("list") { list.findViewById<android.view.View>(R.id.shopping_list_item_image) } }
    }

    /**
     * The as cast throws if the tag holds another kind of fragment; after the positive click the
     * main looper is idled so the work the click posted runs before the test goes on.
     */
    private fun confirm(list: ShoppingListActivity, tag: String) {
        val dialog = waitFor(tag) { list.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }
        (dialog.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun addProductsButtonOpensTypingRenameOpensTheEditScreenAndThePickerAnotherList() {
        val list = openList()
        list.requireViewById<android.view.View>(R.id.shopping_list_add_product_button).performClick()
        // nextStartedActivity hands out recorded starts one at a time in order, so each call gets
        // the following start.
        val typing = shadowOf(list).nextStartedActivity
        assertEquals(AddSimpleProductToListActivity::class.java.name, typing.component?.className)
        assertEquals(listId, typing.getLongExtra("shoppingListId", -1))

        list.onMenuItemSelected(ShoppingListOptions.ShoppingListMenuItem.Rename)
        val rename = shadowOf(list).nextStartedActivity
        assertEquals(AddOrEditShoppingListActivity::class.java.name, rename.component?.className)
        // The rename screen takes the id under its own extra key; the -1 default makes a missing
        // extra fail.
        assertEquals(listId, rename.getLongExtra("extra_shopping_list_id", -1))

        // The header's list picker opens another of the user's lists.
        val holiday = runBlocking { repository.createShoppingList("Holiday") }
        list.presenter.onHeaderCenterImageClicked()
        // The list made after the screen opened has to show in the picker, so this waits until the
        // picker dialog's list view offers Holiday.
        val lists = waitFor("lists") {
            ((list.supportFragmentManager.findFragmentByTag("shopping_lists_to_display_dialog") as DialogFragment?)?.dialog as AlertDialog?)?.listView
                ?.takeIf { view -> (0 until (view.adapter?.count ?: 0)).any { view.adapter.getItem(it) == "Holiday" } }
        }
        // single also fails if Holiday is offered more than once.
        val position = (0 until lists.adapter.count).single { lists.adapter.getItem(it) == "Holiday" }
        // Clicking with the adapter's own row view acts like a tap on that row.
        lists.performItemClick(lists.adapter.getView(position, null, lists), position, 0)
        assertEquals(holiday, shadowOf(list).nextStartedActivity.getLongExtra("shoppingListId", -1))
    }

    @Test
    fun shareSendsTheJoinLinkOfTheListPutOnTheServer() {
        val list = openList()
        // Sharing puts the list on the server and then starts the share chooser.
        shadowOf(list).clickMenuItem(R.id.action_share)

        val chooser = waitFor("share sheet") { shadowOf(list).nextStartedActivity }
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's text is the join
        // link.
        val link = Uri.parse(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        val uuid = standIn.server.state.shoppingLists.values.single { it["name"] == name }["uuid"]
        // syncIdOf must read back the uuid the server gave the shared list.
        assertEquals(uuid, ShoppingListJoinLink(application).syncIdOf(link))
    }

    @Test
    fun removingASharedListRemovesItOnTheServer() {
        val list = openList()
        // The list is shared first so that it exists on the server to be removed.
        shadowOf(list).clickMenuItem(R.id.action_share)
        waitFor("share sheet") { shadowOf(list).nextStartedActivity }

        list.presenter.onRemoveOrLeaveClicked()
        confirm(list, "delete_or_leave_shopping_list_dialog_tag")

        // takeIf { it } turns false into null, so each wait lasts until its check holds: first the
        // list is gone from the server, then from the repository.
        waitFor("list removed on the server") { standIn.server.state.shoppingLists.values.none { it["name"] == name }.takeIf { it } }
        waitFor("list removed here") { (runBlocking { repository.getShoppingListName(listId) } == null).takeIf { it } }
    }

    @Test
    fun joinLinkOpensTheListWhoseDialogJoinsTheSharedList() {
        // A null id makes the server state create the list, and the returned map holds its new
        // uuid.
        val shared = standIn.server.state.putShoppingList(null, mapOf("name" to "Party", "iconType" to 1L))!!["uuid"] as String
        // One item of add request type 5, named bread, which the joined list must bring along.
        standIn.server.state.addToShoppingList(shared, "items", listOf(mapOf("add_request_type" to 5L, "name" to "bread")))
        val link = Uri.parse(ShoppingListJoinLink(application).build(shared))
        val receiver = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java,
            Intent(Intent.ACTION_VIEW, link).putExtra("local_push_id", "push-7")).setup().get()
        val opened = waitFor("list screen") { shadowOf(receiver).nextStartedActivity }
        // The deep link opens the user's current list and passes the local push id on.
        assertEquals(listId, opened.getLongExtra("shoppingListId", -1))
        assertEquals("push-7", opened.getStringExtra("local_push_id"))

        // The started intent itself opens the list screen, which then asks in a dialog whether to
        // join.
        val list = Robolectric.buildActivity(ShoppingListActivity::class.java, opened).setup().get()
        val dialog = waitFor("join dialog") { list.supportFragmentManager.findFragmentByTag("join_shopping_list_dialog_tag") as DialogFragment? }
        (dialog.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val joined = waitFor("joined list") { shadowOf(list).nextStartedActivity }
        assertEquals("Party", runBlocking { repository.getShoppingListName(joined.getLongExtra("shoppingListId", -1)) })
        // the shared list's items, as the server keeps them, come with it
        assertEquals(listOf("bread"), runBlocking { repository.getNamesToBuy(joined.getLongExtra("shoppingListId", -1)) })
        // Joining added one member to the shared list on the server.
        assertEquals(1, (standIn.server.state.shoppingLists.getValue(shared)["members"] as List<*>).size)
    }

    @Test
    fun joiningAListGoneFromTheServerTellsTheUserItFailed() {
        // The sync id gone matches no list on the server, so the join fails.
        val list = Robolectric.buildActivity(ShoppingListActivity::class.java, Intent(application, ShoppingListActivity::class.java)
            .putExtra("shoppingListId", listId).putExtra("shoppingListToJoinSyncId", "gone")).setup().get()
        confirm(list, "join_shopping_list_dialog_tag")
        val error = waitFor("share error") { list.supportFragmentManager.findFragmentByTag("share_error_dialog_tag") as DialogFragment? }
        assertEquals(list.getString(app.res.R.string.shopping_list_join_error_title),
            error.requireDialog().findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // No list was added: the only local list is still the default one.
        assertEquals(listOf(name), runBlocking { repository.getShoppingLists() }.map { it.second })
    }

    @Test
    fun changesOnTheListAndTypedProductsReachTheServer() {
        // A synchronous executor makes enqueued work run at once on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val typing = Robolectric.buildActivity(AddSimpleProductToListActivity::class.java,
            Intent().putExtra("shoppingListId", listId)).setup().get()
        // The field is the first child of the first child of the content view; the wait covers the
        // time before it exists.
        val input = waitFor("field") { (typing.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as? android.widget.EditText }
        // Counts the actions waiting to be synced; each added product should add one.
        val queued = { ComponentProvider.get(application).getShoppingListDatabase().query("SELECT COUNT(*) FROM shopping_list_action_to_sync", null).use { it.moveToFirst(); it.getInt(0) } }
        val type = { typed: String -> input.setText(typed); input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE) }
        listOf("bread", "eggs").forEachIndexed { i, typed ->
            type(typed)
            // Waiting for the count to reach 1 and then 2 keeps the two products in typing order.
            waitFor<Int>("$typed queued") { queued().takeIf { it == i + 1 } }
        }
        // an offer of a leaflet page, a product marked on it and a whole page, added from the leaflet
        val page = { number: Long -> LeafletPageData(BaseBrandInfo(1, "Corner Market"), LeafletBasicData(11, "Weekly deals", null, null), number,
            LeafletPage(0, Image("11-$number.jpg"), PageProperties()), "11-$number.jpg") }
        // Three leaflet additions follow: an offer with its name, a product marked on page 0, and
        // the whole of page 1. Each is opened through AddShoppingListElementActivity.
        listOf(LeafletUniversalProductOfferAddRequest(UniversalProductOffer("o-1", "gp-milk", 11, 0, Rectangle(0.1f, 0.1f, 0.5f, 0.4f),
            name = "Whole milk 1 l"), page(0), LeafletType.LEAFLET), LeafletStandardProductAddRequest(StandardProduct("pears", Rectangle(0.5f, 0.5f, 0.9f, 0.9f)),
            page(0), LeafletType.LEAFLET), LeafletPageAddRequest(page(1))).forEachIndexed { i, request ->
            Robolectric.buildActivity(AddShoppingListElementActivity::class.java, AddShoppingListElementActivity.intent(application, request)).setup()
            // The queue count goes on from 3 to 5, one action per addition.
            waitFor<Int>("leaflet item $i queued") { queued().takeIf { it == i + 3 } }
        }
        // The page is not among the products to buy, while the offer counts by its name.
        assertEquals(listOf("milk", "bread", "eggs", "Whole milk 1 l", "pears"), runBlocking { repository.getNamesToBuy(listId) })
        val list = openList()
        list.presenter.onMarkAllBoughtSelected()
        // Sharing puts the list on the server, so the worker below has a server list to send the
        // queued actions to.
        shadowOf(list).clickMenuItem(R.id.action_share)
        waitFor("share sheet") { shadowOf(list).nextStartedActivity }

        // The worker is run directly and must report success.
        assertEquals(androidx.work.ListenableWorker.Result.success(), runBlocking {
            androidx.work.testing.TestListenableWorkerBuilder<SendShoppingListActionsToSyncWorker>(application).build().doWork()
        })
        val onServer = standIn.server.state.shoppingLists.values.single { it["name"] == name }
        val actions = (onServer["actions"] as List<*>).map { it as Map<*, *> }
        // bread, eggs, the offer, the marked product and the page added, then the six products ticked bought
        assertEquals(listOf(0L, 0L, 0L, 0L, 0L, 1L, 1L, 1L, 1L, 1L, 1L), actions.map { it["operationType"] })
        // The last action carries its state as a JSON string marking the product checked.
        assertEquals("{\"checked\":true}", actions.last()["productStateProperties"])

        // the products the list held went up with it, and one typed on the shared list follows
        val items = { (onServer["items"] as List<*>).map { val item = it as Map<*, *>
            // An item's name is its own name, else its product's name, else its page's leaflet
            // name; the page therefore shows as Weekly deals.
            item["name"] ?: ((item["product"] ?: (item["pageData"] as Map<*, *>)["leaflet"]) as Map<*, *>)["name"] } }
        assertEquals(listOf("milk", "bread", "eggs", "Whole milk 1 l", "pears", "Weekly deals"), items())
        type("jam")
        // jam, typed after sharing, must arrive as the seventh item on the server.
        waitFor("jam on the server") { items().takeIf { it.size == 7 } }
        // a member's phone, which doesn't hold the list, takes it with all it holds
        ComponentProvider.get(application).getShoppingListDatabase().openHelper.writableDatabase.execSQL("DELETE FROM shopping_list WHERE sl_id = ?", arrayOf<Any>(listId))
        // Running the share worker brings the list back from the server; single fails unless
        // exactly one list is stored after it.
        runBlocking { TestListenableWorkerBuilder<ShareShoppingListsWorker>(application).build().doWork() }
        val joined = runBlocking { repository.getShoppingLists() }.single().first
        assertEquals(listOf("milk", "bread", "eggs", "Whole milk 1 l", "pears", "jam"), runBlocking { repository.getNamesToBuy(joined) })
        // The page comes back as a saved page of Weekly deals with index 1.
        assertEquals(listOf("Weekly deals" to 1L), runBlocking { repository.getSavedPages(joined) }.map { (it as GalleryLeafletPage).leafletName to it.pageIndex })
    }

    @Test
    fun productsAreTickedAndOneIsDeletedForGoodOnlyAfterTheUndoChance() {
        val bread = runBlocking { repository.addSimpleProduct(listId, "bread") }
        val list = openList()
        val presenter = list.presenter
        // Waits until the repository's names to buy equal expected.
        fun namesToBuy(expected: List<String>) = waitFor("to buy: $expected") { runBlocking { repository.getNamesToBuy(listId) }.takeIf { it == expected } }

        // Ticking all bought leaves nothing to buy, and unticking brings both products back.
        presenter.onMarkAllBoughtSelected()
        namesToBuy(emptyList())
        presenter.onUnmarkAllSelected()
        namesToBuy(listOf("milk", "bread"))
        // Deleting bread and then undoing before the permanent delete keeps it.
        presenter.onDeleteProductConfirmed(bread)
        presenter.undeleteProducts()
        presenter.permanentlyDeleteNonSearchedItems()
        namesToBuy(listOf("milk", "bread"))
        // A price delete asks in a dialog first; once it is confirmed, the permanent delete
        // removes bread for good.
        presenter.onPriceDelete(ShoppingListPrice(bread, "bread", ""))
        confirm(list, "delete_text_product_dialog_tag")
        presenter.permanentlyDeleteNonSearchedItems()
        namesToBuy(listOf("milk"))
    }
}
