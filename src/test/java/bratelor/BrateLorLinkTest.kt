/*
 * Follows one product link through the app's link path. RedirectDeepLinkActivity gets the VIEW
 * intent and starts AddShoppingListElementActivity. That screen stores an add request and
 * finishes. AddShoppingListElementWorker, given the stored request id, then puts the product on
 * the list read at the start. Each step takes the previous step's output: the started intent, the
 * stored row id, and finally the list and product rows.
 */
package bratelor

import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.di.ComponentProvider
import com.brarato.brarato2.activities.deeplink.RedirectDeepLinkActivity
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.services.shoppinglist.AddShoppingListElementWorker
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

/** A BrateLor product's link, received by the app's link receiver, puts the product on the last used list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class BrateLorLinkTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(application)

    @Test
    fun aBrateLorLinkPutsItsProductOnTheList() {
        // This is the list id the repository gives before the link is handled; the product is
        // expected to land on it.
        val listId = runBlocking { component.getShoppingListInternalRepository().getShoppingListId() }
        // The image URL is Base64-encoded with URL-safe characters and no line breaks so that it
        // can travel as a query parameter. The last assert expects it back decoded.
        val image = Base64.encodeToString("https://img.example/coffee.png".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        val link = Uri.parse("brarato://com.brarato.brarato2/shoppinglist/product/extendedProductAdd" +
            "?name=Coffee&imageUrl=$image&dateEnd=2027-01-31T00:00:00Z&brandId=3&brandName=Roast")

        val receiver = Robolectric.buildActivity(RedirectDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // Robolectric does not start the next activity by itself, so the recorded intent is taken
        // and run by hand below.
        val adding = shadowOf(receiver).nextStartedActivity
        assertEquals(AddShoppingListElementActivity::class.java.name, adding.component?.className)
        val addingScreen = Robolectric.buildActivity(AddShoppingListElementActivity::class.java, adding).setup().get()
        // The request is stored asynchronously. Finishing is taken as the sign that it is saved,
        // and waitFor polls until the screen is finishing.
        waitFor("request stored") { addingScreen.isFinishing.takeIf { it } }
        // The first row's id is read. On an empty table getLong throws, which fails the test.
        val requestId = component.getBlixRoomDatabase().query("SELECT id FROM shopping_list_element_add_request", null).use { it.moveToFirst(); it.getLong(0) }
        val worker = TestListenableWorkerBuilder<AddShoppingListElementWorker>(application).setInputData(workDataOf("element_id" to requestId)).build()

        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(listOf("Coffee"), runBlocking { component.getShoppingListInternalRepository().getNamesToBuy(listId) })
        val brand = component.getShoppingListDatabase().query("SELECT brand_name, image_url FROM extended_image_product", null)
            .use { it.moveToFirst(); it.getString(0) to it.getString(1) }
        assertEquals("Roast" to "https://img.example/coffee.png", brand)
    }
}
