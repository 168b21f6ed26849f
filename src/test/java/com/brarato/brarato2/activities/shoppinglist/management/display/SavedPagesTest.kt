/*
 * Adds three elements to the shopping list through AddShoppingListElementActivity, then runs
 * AddShoppingListElementWorker directly. The elements are a whole page, an offer on it and an
 * image product. It then opens them from ShoppingListActivity in SavedPagesDisplayActivity. The
 * page image is a PNG written to the files dir and decoded through Coil with a BitmapFactory
 * decoder. Tapping the offer's pin checks its list entry, and the second pager item shows the
 * image product. Deleting the page through the presenter and its confirm dialog removes its list
 * entry. Steps that wait on background work are polled with waitFor.
 */
package com.brarato.brarato2.activities.shoppinglist.management.display

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import listelements.ShoppingListLeaflet
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import app.di.ComponentProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import com.brarato.api.model.leaflet.LeafletPage
import com.brarato.api.model.leaflet.pages.BaseBrandInfo
import com.brarato.brarato.data.database.model.Rectangle
import com.brarato.brarato2.activities.display.leaflet.fragment.page.file.page.LeafletPageFromFileFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.file.product.ImageProductFromFileFragment
import androidx.viewpager2.widget.ViewPager2
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletBasicData
import com.brarato.brarato2.activities.display.leaflet.model.LeafletPageData
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.activities.shoppinglist.image.BaseLeafletInfo
import com.brarato.brarato2.model.shoppinglist.request.LeafletImageProductAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletPageAddRequest
import com.brarato.brarato2.model.shoppinglist.request.LeafletUniversalProductOfferAddRequest
import com.brarato.brarato2.model.shoppinglist.request.ShoppingListElementAddRequest
import com.brarato.brarato2.services.shoppinglist.AddShoppingListElementWorker
import com.brarato.brarato2.views.pins.PinInfo
import com.brarato.brarato2.views.pins.PinPhotoView
import java.io.File
import kotlinx.coroutines.runBlocking
import leaflet.LeafletType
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

/** A whole page and an offer of it added from a leaflet show, from the list, as the saved page: its image read from the device, the offer's pin checks the offer on the list; an image product added from a leaflet page shows after it as its picture; the page deleted from the list, confirmed in its dialog, goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class SavedPagesTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()
    /**
     * The app's own graph, so the test reads the same databases and repositories the activities
     * use.
     */
    private val component = ComponentProvider.get(application)

    /**
     * The activity stores the request and finishes. The newest id in
     * shopping_list_element_add_request is then that request and goes to the worker as element_id.
     * Calls must come one at a time, or MAX(id) could pick another request.
     */
    private fun add(request: ShoppingListElementAddRequest) {
        val adding = Robolectric.buildActivity(AddShoppingListElementActivity::class.java,
            Intent().putExtra("shoppingListElementAddRequest", request)).setup().get()
        waitFor("added") { adding.isFinishing.takeIf { it } }
        val requestId = component.getBlixRoomDatabase().query("SELECT MAX(id) FROM shopping_list_element_add_request", null).use { it.moveToFirst(); it.getLong(0) }
        val worker = TestListenableWorkerBuilder<AddShoppingListElementWorker>(application).setInputData(workDataOf("element_id" to requestId)).build()
        // A result other than success fails the test here, before the list is opened.
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    }

    @Test
    fun aPageAddedFromTheLeafletOpensFromTheListAsThePageWithItsPins() {
        // Stores true for every tutorial type in shopping_list_tutorials; commit writes
        // synchronously, before any activity reads the preferences.
        application.getSharedPreferences("shopping_list_tutorials", Context.MODE_PRIVATE).edit()
            .apply { TutorialType.values().forEach { putBoolean(it.name, true) } }.commit()
        // Robolectric has no platform ImageDecoder, so images decode through BitmapFactory.
        SingletonImageLoader.setUnsafe { ImageLoader.Builder(it).components { add(BitmapFactoryDecoder.Factory()) }.build() }
        val image = File(application.filesDir, "page_11_2.png")
        // One small 4 by 6 PNG serves both as the page image and as the image product's picture.
        image.outputStream().use { Bitmap.createBitmap(4, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val listId = runBlocking { component.getShoppingListInternalRepository().getShoppingListId() }
        // The last argument is the local file URI, so the page is shown from that file. The same
        // 11 and 2 reappear in the offer below, tying the offer to this page.
        val page = LeafletPageData(BaseBrandInfo(1, "Corner Market"), LeafletBasicData(11, "Weekly deals", 1_797_206_400, null), 2,
            LeafletPage(0, com.brarato.api.model.common.Image("p.jpg"), com.brarato.api.model.leaflet.PageProperties()), Uri.fromFile(image).toString())
        // The pin tap later uses exactly this rectangle, so it must match the offer's area to hit
        // it.
        val area = Rectangle(0.1f, 0.2f, 0.5f, 0.6f)
        // The order is the page, then its offer, then the image product, which the pager shows
        // after the page.
        add(LeafletPageAddRequest(page))
        add(LeafletUniversalProductOfferAddRequest(UniversalProductOffer("offer-1", "", 11, 2, area, name = "Cheese"), page, LeafletType.LEAFLET))
        add(LeafletImageProductAddRequest("Bread", Uri.fromFile(image).toString(), BaseLeafletInfo("Weekly deals", 2, "Corner Market", 1, 11, null, null), null))

        val list = Robolectric.buildActivity(ShoppingListActivity::class.java,
            Intent(application, ShoppingListActivity::class.java).putExtra("shoppingListId", listId)).setup().get()
        // Called directly to start the saved pages screen; its intent is then taken from the
        // list's started activities.
        list.onOpenSavedPages(listId)
        val opened = shadowOf(list).nextStartedActivity
        val pages = Robolectric.buildActivity(SavedPagesDisplayActivity::class.java, opened).setup().get()
        val shown = waitFor("page") { pages.supportFragmentManager.fragments.filterIsInstance<LeafletPageFromFileFragment>().firstOrNull() }
        // A drawable on the photo view means the PNG was read from the file and decoded.
        waitFor("page image") { shown.view?.findViewById<PinPhotoView>(com.brarato.brarato2.R.id.photo_view)?.drawable }

        // The pin's tap, once the list's products of the page are loaded.
        waitFor("pins") { runCatching { shown.onPinClicked(PinInfo(RectF(area.left, area.top, area.right, area.bottom))) }.getOrNull() }
        val db = component.getShoppingListDatabase()
        // Joins the offer to its list entry in the shopping list database. The pin click above is
        // retried through runCatching until it stops throwing, and takeIf keeps this query polling
        // until checked is 1.
        val checked = waitFor("checked") {
            db.query("SELECT le.checked FROM list_entry le JOIN universal_product_offer o ON o.list_entry_id = le.le_id", null)
                .use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 1 }
        }
        assertEquals(1, checked)

        // The image product follows the pages, as its picture.
        (pages.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewPager2).currentItem = 1
        // Setting currentItem to 1 on the pager, the content view's first child, brings up the
        // image product fragment.
        val product = waitFor("image product") { pages.supportFragmentManager.fragments.filterIsInstance<ImageProductFromFileFragment>().firstOrNull() }
        waitFor("product image") { product.view?.findViewById<PinPhotoView>(com.brarato.brarato2.R.id.photo_view)?.drawable }

        // Deleting the page from the list asks first; once confirmed (and the undo chance past) its entry goes.
        val pageEntry = db.query("SELECT list_entry_id FROM leaflet_page_on_shopping_list", null).use { it.moveToFirst(); it.getLong(0) }
        // Only one page was added, so the first row of leaflet_page_on_shopping_list is its entry.
        // onLeafletDelete opens the confirmation dialog found by its tag below.
        list.presenter.onLeafletDelete(ShoppingListLeaflet(pageEntry))
        val confirm = waitFor("delete page dialog") { list.supportFragmentManager.findFragmentByTag("delete_page_dialog_tag") as DialogFragment? }
        (confirm.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Called directly so that the pending deletion is carried out now.
        list.presenter.permanentlyDeleteNonSearchedItems()
        // Polls until no list_entry row has the page's entry id.
        waitFor("page deleted") { db.query("SELECT COUNT(*) FROM list_entry WHERE le_id = ?", arrayOf<Any>(pageEntry)).use { it.moveToFirst(); it.getInt(0) }.takeIf { it == 0 } }
    }
}
