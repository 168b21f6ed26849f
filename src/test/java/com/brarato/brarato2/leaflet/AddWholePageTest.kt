/*
 * Opens leaflet 21 on item 1 and waits until that page's fragment exists, because the shown page
 * is what answers the page-options menu. The menu is a Compose popup in a separate window, which
 * is found through WindowManagerGlobal by reflection; its first clickable entry is invoked. The
 * test checks that AddShoppingListElementActivity is started with a LeafletPageAddRequest for
 * leaflet 21 and page 1.
 */
package com.brarato.brarato2.leaflet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.viewpager2.widget.ViewPager2
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.shoppinglists.element.AddShoppingListElementActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.model.shoppinglist.request.LeafletPageAddRequest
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
import server.resetCompose
import server.waitFor

/** The viewer's page options (the bar's menu, through the shown page and the viewer's router) add the whole page to the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class AddWholePageTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun pageOptionsAddTheShownPageToTheList() {
        resetCompose()
        // Opened on item 1, so the shown page's fragment is the one ViewPager2's
        // FragmentStateAdapter tags "f1", "f" followed by the item id.
        val intent = LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1").putExtra(LeafletActivity.EXTRA_POSITION, 1)
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, intent).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        // The shown page answers the menu: wait for its fragment (a leaflet cached by an earlier test sets the adapter at once).
        waitFor("page") { activity.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("f1") }?.takeIf { pager.currentItem == 1 } }
        // A final idle lets the page fragment finish setting up before the menu is used.
        shadowOf(Looper.getMainLooper()).idle()

        // Dispatches the menu item to the activity as if it had been chosen from the bar.
        shadowOf(activity).clickMenuItem(R.id.action_page_options)
        // The menu's popup keeps posting frames: a bounded number of tasks, not idle().
        repeat(200) { shadowOf(Looper.getMainLooper()).runOneTask() }
        // The popup is not in the activity's view tree, so the test reads WindowManagerGlobal's
        // private mViews list by reflection to reach it.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        // The last window whose class name contains PopupLayout is taken as the menu; its first
        // child is the Compose root.
        val menu = (windows.last { it.javaClass.name.contains("PopupLayout") } as ViewGroup).getChildAt(0) as ViewRootForTest
        // Depth-first: returns the first node with a click action, so the menu's first entry is
        // the one clicked.
        fun clickable(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in node.config) node else node.children.firstNotNullOfOrNull(::clickable)
        // This search starts from rootSemanticsNode, the merged tree.
        clickable(menu.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()

        val adding = shadowOf(activity).nextStartedActivity
        assertEquals(AddShoppingListElementActivity::class.java.name, adding.component?.className)
        @Suppress("DEPRECATION")
        val request = adding.getParcelableExtra<LeafletPageAddRequest>("shoppingListElementAddRequest")!!
        // The request names leaflet 21 and page 1, the item the viewer was opened on.
        assertEquals(21L to 1L, request.pageData.leaflet.id to request.pageData.pageNumber)
    }
}
