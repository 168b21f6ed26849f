package start

import android.os.Looper
import android.view.View
import com.brarato.brarato2.R
import app.di.ComponentProvider
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity
import com.brarato.brarato2.activities.splash.SplashActivity
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule
import java.time.Duration

/** The program starts: the launcher, through the real application, hands on to the main screen, which starts itself; its list button opens the default list a fresh install has. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class StartTest {
    // The server stand-in answers from its data file, so a crash or a loop on its data fails the start.
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun launcherHandsOnToTheMainScreen() {
        assertTrue(RuntimeEnvironment.getApplication() is BlixApplication)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // Past the splash's longest wait (the remote config's 20 s fallback).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun mainScreenStartsAndItsListButtonOpensTheDefaultList() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(main.isFinishing)
        assertNotNull(main.findViewById<View>(R.id.recycler_view))
        assertNotNull(main.findViewById<View>(R.id.swipe_refresh_layout))
        main.requireViewById<View>(R.id.fab_with_badge).performClick()
        val list = server.waitFor("list screen") { shadowOf(main).nextStartedActivity }
        assertEquals(ShoppingListActivity::class.java.name, list.component?.className)
        val name = runBlocking { ComponentProvider.get(main).getShoppingListInternalRepository().getShoppingListName(list.getLongExtra("shoppingListId", -1)) }
        assertEquals(main.getString(R.string.shopping_list_default_name), name)
    }
}
