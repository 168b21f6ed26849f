/*
 * Runs against a real database, built by ShoppingListDatabaseModule on the Robolectric application
 * and closed after each test, and against a DelegationAdapter with one String delegate. The list
 * order, counts and bound positions therefore come from the production code.
 */
package usecase

import adapters.AdapterDelegate
import adapters.DelegationAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R
import app.di2.ShoppingListDatabaseModule
import com.brarato.database.shoppinglist.repository.internal.CountUpdaterWrapper
import domain.DefaultListCountStatsUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The main screen's shopping lists: the last used list leads with its entry count; shop rows bind after the headers. */
@RunWith(RobolectricTestRunner::class)
class MainShoppingListsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = ShoppingListDatabaseModule().provideShoppingListDatabase(context)

    @After
    fun close() = db.close()

    @Test
    fun lastUsedListLeadsWithItsCount() = runBlocking {
        // Only list 2 is inserted, with usage time 20. List 1 is expected to exist already, with
        // the default name, once the database is created.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO shopping_list (sl_id, name, list_type, my_own, last_user_usage_time_in_millis, cleared_list_by_sync, " +
                "sort_type, last_save_time_in_millis) VALUES (2, 'new', 3, 1, 20, 0, 0, 0)"
        )
        // List 2 gets two entries, one of them checked, and list 1 gets one.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO list_entry (position, checked, shopping_list_id) VALUES (0, 0, 2), (1, 1, 2), (0, 0, 1)"
        )
        // Counts are computed by update() before the use case is built, so the first emitted lists
        // already carry them.
        val counts = CountUpdaterWrapper(db).apply { update() }
        val useCase = ObservableListsUseCase(context, db, counts)

        val lists = useCase.observe(true).first()
        assertEquals(listOf(2L to "new", 1L to context.getString(R.string.shopping_list_default_name)), lists.map { it.id to it.name })
        // The expected iconColor of 3 matches the list_type inserted for list 2.
        assertEquals(3, lists[0].iconColor)
        // The summary is expected to count both of list 2's entries, including the checked one.
        assertEquals("2 items", lists[0].itemsSummary.text)
        assertEquals(listOf(1L), useCase.observe(false).first().map { it.id })
        assertEquals(2L, DefaultListCountStatsUseCase(useCase).observe().first().elementsCount)
    }

    @Test
    fun rowsBindAtTheirPositionAfterTheCountedHeaders() {
        val bound = mutableListOf<Pair<Int, String>>()
        val adapter = DelegationAdapter<Any>(listOf("a", "b"))
        adapter.delegatesManager.addDelegate(String::class.java, object : AdapterDelegate<RecyclerView.ViewHolder, String> {
            override fun createViewHolder(viewGroup: ViewGroup) = object : RecyclerView.ViewHolder(View(context)) {}
            override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int, item: String) {
                bound += position to item
            }
        })
        // Binding adapter position 1 should reach the delegate as position 2. That is 1 plus the
        // two offsets added here, 2 and -1.
        adapter.positionOffset.add(2)
        adapter.positionOffset.add(-1)
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        assertEquals(listOf(2 to "b"), bound)
    }
}
