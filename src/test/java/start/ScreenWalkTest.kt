package start

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.brarato.brarato2.R
import com.chauthai.swipereveallayout.SwipeRevealLayout
import net.norrorel.sdk.consentlayer.ui.consentLayer.CmpConsentLayerActivity
import com.brarato.brarato.search.SearchActivity
import com.brarato.brarato2.activities.loyaltycard.choose.ChooseCardToAddActivity
import com.brarato.brarato2.activities.loyaltycard.list.PrideRelListActivity
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.settings.SettingsActivity
import com.brarato.brarato2.favorites.standard.FavoritesActivity
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.activities.shop.ShopActivity
import com.brarato.brarato2.activities.shoppinglist.adding.AddSimpleProductToListActivity
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.activities.splash.SplashActivity
import com.brarato.brarato2.leaflet.LeafletActivity
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import server.StandInServerRule
import server.waitFor
import java.time.Duration
import kotlin.reflect.KClass

/**
 * The app walked by touch from its start on a 360 x 740 dp phone: on each screen, every control and every text
 * that shows has a size, lies on the screen (or in a list or scroll view that brings it there) and takes a touch
 * at its centre. Taps at the centres of the controls open the next screens: consent, the profile and its favourite
 * shops, loyalty cards (and adding a popular one) and settings, search and its results, a shop and its leaflet, the
 * shopping list and its product adding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class, qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScreenWalkTest {
    @get:Rule
    val standIn = StandInServerRule()

    private val faults = mutableListOf<String>()

    private fun name(view: View) =
        view.javaClass.simpleName + (runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrNull() ?: "")

    private fun scrolls(view: View) =
        view is RecyclerView || view is ScrollView || view is NestedScrollView || view is AbsListView

    // The view that takes a touch at (x, y), as the window hands it down: the topmost child that holds the point and
    // takes it, else the view itself where it is clickable or scrolls.
    private fun touched(view: View, x: Int, y: Int): View? {
        val rect = Rect()
        if (!view.isShown || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) return null
        val children = if (view is ViewGroup) (0 until view.childCount).map(view::getChildAt).sortedBy { it.z } else emptyList()
        return children.asReversed().firstNotNullOfOrNull { touched(it, x, y) }
            ?: view.takeIf { it.isClickable || scrolls(it) }
    }

    // The touch reaches the view when it lands in it, or on a view over it that runs the same click.
    private fun reaches(view: View, touched: View?): Boolean = touched != null && (touched === view ||
        shadowOf(touched).onClickListener?.let { it === shadowOf(view).onClickListener } == true ||
        reaches(view, touched.parent as? View))

    // The next frames, as the device draws them: the paused frames leave the screen's later updates unmeasured, and
    // views added while one is laid out are measured in the one after.
    private fun frame(activity: Activity) = activity.window.decorView.run {
        fun relayout(view: View) {
            view.forceLayout()
            if (view is ViewGroup) (0 until view.childCount).forEach { relayout(view.getChildAt(it)) }
        }
        repeat(2) {
            relayout(this)
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
    }

    private fun check(activity: Activity) {
        val screen = activity.javaClass.simpleName
        val decor = activity.window.decorView
        frame(activity)
        val window = Rect(0, 0, decor.width, decor.height)
        fun walk(view: View, inScroller: Boolean) {
            if (!view.isShown) return
            // A swipe row's back layer shows only on a swipe: its front, the last child, is what a tap meets.
            if (view is ViewGroup) ((if (view is SwipeRevealLayout) view.childCount - 1 else 0) until view.childCount)
                .forEach { walk(view.getChildAt(it), inScroller || scrolls(view)) }
            if (!view.isClickable && (view !is TextView || view.text.isNullOrEmpty())) return
            val where = IntArray(2).also(view::getLocationOnScreen)
            val rect = Rect(where[0], where[1], where[0] + view.width, where[1] + view.height)
            when {
                view.width == 0 || view.height == 0 -> faults += "$screen: ${name(view)} is 0 px at $rect"
                !window.contains(rect) -> if (!inScroller) faults += "$screen: ${name(view)} lies off the screen at $rect"
                view.isClickable && !reaches(view, touched(decor, rect.centerX(), rect.centerY())) ->
                    faults += "$screen: ${name(view)} is covered by ${touched(decor, rect.centerX(), rect.centerY())?.let(::name)}"
            }
        }
        walk(decor, false)
    }

    private fun idle(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    // The screen once its data has come from the stand-in on other threads: its progress gone, or after five seconds.
    private fun settle(activity: Activity) {
        idle()
        fun loading(view: View): Boolean = view.isShown &&
            (view is ProgressBar || view is ViewGroup && (0 until view.childCount).any { loading(view.getChildAt(it)) })
        repeat(100) {
            if (!loading(activity.window.decorView)) return
            idle(1)
            Thread.sleep(50)
        }
    }

    // The screen [from] starts, opened and checked; it must be [expected].
    private fun next(from: Activity, expected: KClass<out Activity>): Activity {
        val intent = waitFor("${expected.simpleName} from ${from.javaClass.simpleName}; faults so far: $faults") {
            shadowOf(from).nextStartedActivity
        }
        assertEquals(expected.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(expected.java, intent).setup().get()
        settle(activity)
        check(activity)
        return activity
    }

    // A finger's tap at the view's centre, handed to the window as the device hands it.
    private fun tap(activity: Activity, view: View) {
        frame(activity)
        val where = IntArray(2).also(view::getLocationInWindow)
        val x = where[0] + view.width / 2f
        val y = where[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun everyScreenWithinThreeTouchesOfTheStartIsUsable() {
        // Frames run only as the clock moves: a Compose popup keeps asking for the next one.
        ShadowChoreographer.setPaused(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(25)
        val main = next(splash, MainActivity::class)
        // A first start asks for consent over the main screen.
        val consent = next(main, CmpConsentLayerActivity::class)
        tap(consent, (consent.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0))
        waitFor("consent given") { consent.isFinishing.takeIf { it } }

        tap(main, main.requireViewById(R.id.action_profile))
        val profile = next(main, ProfileActivity::class)
        tap(profile, profile.requireViewById(R.id.email))
        next(profile, FavoritesActivity::class)
        tap(profile, profile.requireViewById(R.id.following_count))
        val cards = next(profile, PrideRelListActivity::class)
        tap(cards, cards.requireViewById(R.id.image))
        next(cards, ChooseCardToAddActivity::class)
        tap(profile, profile.requireViewById(R.id.link))
        next(profile, SettingsActivity::class)
        tap(main, main.requireViewById(R.id.search_input_view))
        val search = next(main, SearchActivity::class)
        // The phrase typed and sent from the keyboard: the results page.
        search.requireViewById<SearchView>(R.id.sv_search).setQuery("milk", true)
        settle(search)
        check(search)
        val list = main.requireViewById<RecyclerView>(R.id.recycler_view)
        tap(main, (0 until list.childCount).map(list::getChildAt).first { row -> row.findViewById<View>(R.id.rowTitle) != null })
        val shop = next(main, ShopActivity::class)
        tap(shop, waitFor("the shop's leaflet") {
            ArrayList<View>().also { shop.window.decorView.findViewsWithText(it, "Weekly deals", View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        })
        next(shop, LeafletActivity::class)
        tap(main, main.requireViewById(R.id.fab_with_badge))
        val shoppingList = next(main, ShoppingListActivity::class)
        tap(shoppingList, shoppingList.requireViewById(R.id.shopping_list_add_product_button))
        next(shoppingList, AddSimpleProductToListActivity::class)

        assertEquals("", faults.joinToString("\n"))
    }
}
