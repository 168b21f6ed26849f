package feed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentProvider
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/**
 * On the real application with the stand-in answering: the home feed lists the stand-in's shops and a tap on a shop row
 * starts its shop's screen, which opens with the extras its starters pass and lists the shop's leaflets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class MainFeedShopsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /** The rows' texts once [text] shows in the list, waiting for the server's answer on its own thread. */
    private fun rowWithText(list: RecyclerView, text: String): View? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map(list::getChildAt).firstOrNull { text in texts(it) }?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun feedShowsTheShopsAndARowOpensItsShop() {
        // Once the shops are known, Far Away Foods and Lidl, a retailer of the fixed list that the stand-in doesn't
        // serve, become favourites.
        val component = ComponentProvider.get(RuntimeEnvironment.getApplication())
        val brands = component.getBrandInteractionRepository()
        runBlocking {
            component.getDataFetcher().getShopsListExtended(false)
            listOf(2L, 37L).forEach { id -> brands.saveInteractionState(brands.fetchInteractionState(id).apply { isFavourite = true }) }
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)!!

        // The favourites under their prompt row, then the other shops under their title.
        val rows = listOf("Far Away Foods", "Lidl", "Other shops", "Corner Market").map { list.getChildAdapterPosition(rowWithText(list, it)!!) }
        assertEquals(rows.sorted(), rows)
        assertTrue(list.getChildAt(rows.first() - 1) is ComposeView)
        rowWithText(list, "Corner Market")!!.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, started.component?.className)
        assertEquals(1L, started.getLongExtra("shopId", 0))
    }

    @Test
    fun shopScreenOpensWithItsLeaflets() {
        val intent = ShopActivity.createIntent(RuntimeEnvironment.getApplication(), 1L, "push-1")
        val shop = Robolectric.buildActivity(ShopActivity::class.java, intent).setup().get()

        assertTrue(rowWithText(shop.findViewById(R.id.recycler_view)!!, "Weekly deals") != null)
        assertFalse(shop.isFinishing)
    }
}
