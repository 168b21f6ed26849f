/*
 * Each test instance builds on the app's own component graph under Robolectric, adds a "milk"
 * product to the default shopping list and looks up that product's row id, so both tests start
 * from the same stored product. The first test drives the list screen and checks only the Intent
 * that a row tap starts. The second starts the edit screen with that same extra, edits the fields
 * and saves. It then checks the simple_product row, the names the repository reports and the row
 * queued in shopping_list_action_to_sync.
 */
package com.brarato.brarato2.activities.shoppinglist.management.product

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import app.di.ComponentProvider
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.application.BlixApplication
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
import tutorials.TutorialType
import java.time.Duration

/** A product of a list opens its edit screen from the list, and an edit made there is saved to the list's storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class EditProductTest {
    private val application = RuntimeEnvironment.getApplication()
    /**
     * Declared as a JUnit rule, so it wraps each test method; the activities under test reach the
     * server through it.
     */
    @get:Rule
    val standIn = StandInServerRule()
    private val component = ComponentProvider.get(application)
    private val repository = component.getShoppingListInternalRepository()
    /**
     * Field initialisers run in declaration order for each test instance, so the list id exists
     * before the product is added to it. runBlocking makes these suspend calls finish before any
     * test body starts.
     */
    private val listId = runBlocking { repository.getShoppingListId() }
    private val entryId = runBlocking { repository.addSimpleProduct(listId, "milk") }
    /**
     * addSimpleProduct returns the list entry id, not the product's own id, so the product id is
     * looked up through simple_product.list_entry_id. use closes the cursor after the first row is
     * read.
     */
    private val productId = component.getShoppingListDatabase().query("SELECT id FROM simple_product WHERE list_entry_id = ?", arrayOf<Any>(entryId))
        .use { it.moveToFirst(); it.getLong(0) }


    @Test
    fun tapOnAProductRowOpensItsEditScreen() {
        // A user who has seen the list's tutorials: their Compose popups would keep the looper busy for good.
        application.getSharedPreferences("shopping_list_tutorials", Context.MODE_PRIVATE).edit()
            .apply { TutorialType.values().forEach { putBoolean(it.name, true) } }.commit()
        // The Intent carries the list id created above and turns tutorial evaluation off through
        // its extra, together with the stored flags above.
        val intent = Intent(application, ShoppingListActivity::class.java).putExtra("shoppingListId", listId).putExtra("shouldEvaluateTutorials", false)
        val list = Robolectric.buildActivity(ShoppingListActivity::class.java, intent).setup().get()

        // The row appears only once the list has loaded, so waitFor polls until the image view
        // exists; clicking that view counts as tapping the row.
        waitFor("product row") { list.findViewById<View>(R.id.shopping_list_item_image) }.performClick()

        // Robolectric records started activities instead of launching them, so the Intent is taken
        // from the shadow's queue.
        val started = shadowOf(list).nextStartedActivity
        assertEquals(EditProductActivity::class.java.name, started.component?.className)
        // The extra must equal SimpleProduct built from the looked-up productId, which ties the
        // tap to the product id rather than to the list entry id.
        assertEquals(ProductTypeToEdit.SimpleProduct(productId), started.getParcelableExtra<ProductTypeToEdit>("productTypeToEdit"))
    }

    @Test
    fun editIsSavedToTheList() {
        // The extras the list's tap passes (the test above).
        val intent = Intent(application, EditProductActivity::class.java).putExtra("productTypeToEdit", ProductTypeToEdit.SimpleProduct(productId))
        // setup() takes the activity through create, start and resume; the product's fields are
        // filled afterwards, hence the wait below.
        val edit = Robolectric.buildActivity(EditProductActivity::class.java, intent).setup().get()
        val name = edit.requireViewById<EditText>(R.id.nameInput)
        // Waiting until the name reads "milk" means the load has finished, so it cannot overwrite
        // the text typed next.
        waitFor("product's name") { name.text.toString().takeIf { it == "milk" } }

        name.setText("oat milk")
        edit.requireViewById<EditText>(R.id.quantityInput).setText("2")
        // The price is typed with a decimal point, and the check below expects the Long 349 in the
        // price column, so "3.49" is stored in hundredths.
        edit.requireViewById<EditText>(R.id.priceInput).setText("3.49")
        edit.requireViewById<View>(R.id.primaryButton).performClick()
        // The screen finishes itself after saving, so isFinishing turning true is the signal that
        // the rows can be read.
        waitFor("finished screen") { edit.isFinishing.takeIf { it } }

        val saved = component.getShoppingListDatabase().query("SELECT name, quantity, price FROM simple_product WHERE id = ?", arrayOf<Any>(productId))
            .use { it.moveToFirst(); Triple(it.getString(0), it.getDouble(1), it.getLong(2)) }
        // The quantity typed as "2" reads back from its column as the double 2.0.
        assertEquals(Triple("oat milk", 2.0, 349L), saved)
        assertEquals(listOf("oat milk"), runBlocking { repository.getNamesToBuy(listId) })
        // Only the first row of the sync table is read, so the edit's action is expected to be the
        // first one queued.
        val recorded = component.getShoppingListDatabase().query("SELECT product_local_id, operation_type FROM shopping_list_action_to_sync", null)
            .use { it.moveToFirst(); it.getLong(0) to it.getInt(1) }
        // The queued action names the edited product by its id, with operation_type 1.
        assertEquals(productId to 1, recorded)
    }
}
