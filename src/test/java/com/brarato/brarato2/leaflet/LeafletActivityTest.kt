/*
 * Each test opens leaflet 21 in LeafletActivity with the server rule running and waits for the
 * pager's adapter by idling the main looper with short sleeps, for at most 500 rounds. The tests
 * then check one behaviour each: which page fragments are shown and the move to the end page, the
 * seen state and last page stored after reading, the first page's shared-element name, the end of
 * the postponed entrance, and the FAB's Intent. The last two check the close event logged on Up
 * and the loading state a page's zoom shows.
 */
package com.brarato.brarato2.leaflet

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.leaflet.events.LeafletPageType
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletEndPageViewModel
import com.brarato.brarato2.activities.display.leaflet.fragment.page.LeafletFirstPageFragment
import com.brarato.brarato2.activities.display.leaflet.fragment.page.standard.LeafletPageFragment
import app.di.ComponentProvider
import com.brarato.brarato2.application.BlixApplication
import leaflet.LeafletSeenStorage
import leaflet2.LeafletIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.launch
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServerRule

/** The leaflet viewer opens a stand-in leaflet on the page it was asked for, its pages swipe to the end page, and a leaflet there opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class LeafletActivityTest {
    /**
     * Declared as a JUnit rule, so it wraps each test method.
     */
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun opensOnTheGivenPageAndSwipesToTheEndPage() {
        val intent = LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")
            .putExtra(LeafletActivity.EXTRA_POSITION, 1)
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, intent).setup().get()
        // The viewer's content is this LeafletFragment in leaflet_container; page fragments live
        // in its child fragment manager.
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.leaflet_container) as LeafletFragment
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        // Only resumed page fragments count as shown, because ViewPager2 keeps neighbouring pages
        // created but not resumed.
        fun shownPages() = fragment.childFragmentManager.fragments.filterIsInstance<LeafletPageFragment>()
            .filter { it.isResumed }.map { it.currentPageNumber() }
        // All 500 rounds run, but they idle and sleep only while the adapter is missing, which
        // allows about five seconds for the leaflet to load.
        repeat(500) { if (pager.adapter == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        // Its three pages, then the end page (the leaflet's last page promotes none).
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(1), shownPages())

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(2), shownPages())
        // Item 2 reads as page 3 of 3, one more than the zero-based item.
        assertEquals("3/3", activity.requireViewById<android.widget.TextView>(R.id.text_title).text.toString())

        // Leaflet 21 is its shop's only leaflet: its end page recommends none of its own; a leaflet recommended there opens in the viewer.
        pager.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless exactly one end-page fragment exists.
        val endPage = fragment.childFragmentManager.fragments.filterIsInstance<LeafletEndPageFragment>().single()
        // With the end page as owner, ViewModelProvider returns that fragment's existing view
        // model instead of a new one.
        val recommended = androidx.lifecycle.ViewModelProvider(endPage)[LeafletEndPageViewModel::class.java].recommendedLeaflets
        // waitFor returns once the value is not null; the loaded list is then expected to be
        // empty.
        assertEquals(emptyList<Long>(), server.waitFor("the end page's recommendations") { recommended.value }.map { it.leafletId })
        // Called on the fragment directly with leaflet 11, since there is no recommendation row to
        // tap.
        fragment.onEndPageLeafletClick(11, LeafletPageType.PROMOTED_LEAFLETS)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LeafletActivity::class.java.name, opened.component?.className)
        assertEquals(11L, opened.getLongExtra(LeafletActivity.EXTRA_LEAFLET_ID, 0))
    }

    @Test
    fun readingToTheEndLeavesItsPagesSeenAndItsLastPageStored() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(app, 21, "push-1")).setup()
        val pager = controller.get().requireViewById<ViewPager2>(R.id.photo_pager)
        // This local waitFor returns nothing and just stops early; the assertions after each call
        // fail if the condition never held.
        fun waitFor(done: () -> Boolean) = repeat(500) { if (!done()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        waitFor { pager.adapter != null }
        // Items 1 and 2 are set back to back, and the idling rounds after them let both page
        // changes and their follow-up work run.
        pager.currentItem = 1
        pager.currentItem = 2
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        // Pausing the viewer comes before the stored state is read.
        controller.pause()
        val component = ComponentProvider.get(app)
        val seen = LeafletSeenStorage(component.getPreferenceModifier())
        waitFor { seen.isLeafletFullySeen(21) }

        assertTrue(seen.isLeafletFullySeen(21))
        // The stored last page is 2, the zero-based item set on the pager.
        assertEquals(2, component.getLeafletProgressPreferences().getLastSeenLeafletPage(21))
    }

    /** Opened on its first page, the viewer shows the leaflet's thumbnail there under ShopActivity's shared-element name. */
    @Test
    fun firstPageTakesTheOpeningsSharedElement() {
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        repeat(500) { if (pager.adapter == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.leaflet_container) as LeafletFragment
        val firstPage = fragment.childFragmentManager.fragments.filterIsInstance<LeafletFirstPageFragment>().single()
        // The name comes from LeafletIntents.leafletOpenKey for the same id, so a shared-element
        // transition opening the leaflet can match this image.
        assertEquals(LeafletIntents.leafletOpenKey(21), firstPage.viewHolder.imageView.transitionName)
    }
    /** Opened on its first page, the screen's entrance waits for the first page, which starts it once its cover thumbnail is tried. */
    @Test
    fun firstPageStartsThePostponedEnterTransition() {
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")).setup().get()
        // Activity exposes no getter for a postponed enter transition, so its private
        // mActivityTransitionState and that object's mIsEnterPostponed flag are read by
        // reflection.
        val state = android.app.Activity::class.java.getDeclaredField("mActivityTransitionState").apply { isAccessible = true }.get(activity)
        val postponed = state.javaClass.getDeclaredField("mIsEnterPostponed").apply { isAccessible = true }

        // Idles only while the entrance is still postponed, for at most 500 rounds of about 10 ms.
        repeat(500) { if (postponed.getBoolean(state)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        assertEquals(false, postponed.getBoolean(state))
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.leaflet_container) as LeafletFragment
        // single() fails unless exactly one first-page fragment exists.
        fragment.childFragmentManager.fragments.filterIsInstance<LeafletFirstPageFragment>().single()
    }

    /** The FAB opens the shopping list shown by default. */
    @Test
    fun fabOpensTheDefaultShoppingList() {
        // The default list's id is read before the viewer opens, so it can be compared with the id
        // in the Intent the FAB starts.
        val listId = kotlinx.coroutines.runBlocking { ComponentProvider.get(RuntimeEnvironment.getApplication()).getShoppingListInternalRepository().getShoppingListId() }
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        repeat(500) { if (pager.adapter == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }

        activity.requireViewById<com.brarato.brarato2.views.FloatingActionButtonWithBadge>(R.id.custom_fab).performClick()
        var opened: android.content.Intent? = null
        // The FAB's Intent may come after asynchronous work, so the queue is read on each round
        // until an Intent turns up, for at most 500 rounds.
        repeat(500) { if (opened == null) { shadowOf(Looper.getMainLooper()).idle(); opened = shadowOf(activity).nextStartedActivity; Thread.sleep(10) } }

        assertEquals(com.brarato.brarato2.activities.shoppinglist.management.list.ShoppingListActivity::class.java.name, opened?.component?.className)
        assertEquals(listId, opened?.getLongExtra("shoppingListId", 0))
    }
    /** Leaving the viewer by its Up arrow reports the leaflet's close and finishes the screen. */
    @Test
    fun upReportsTheLeafletsCloseAndLeaves() {
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        repeat(500) { if (pager.adapter == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        // The close is reported once the presenter holds the fetched leaflet (a download-status change refetches it).
        val presenter = (activity.supportFragmentManager.findFragmentById(R.id.leaflet_container) as LeafletFragment).presenter
        val leaflet = presenter.javaClass.getDeclaredField("leaflet").apply { isAccessible = true }
        server.waitFor("the fetched leaflet") { leaflet.get(presenter) }
        val tracked = mutableListOf<String>()
        // With Dispatchers.Unconfined the collector starts running on this thread at once, so it
        // is already collecting before onSupportNavigateUp runs.
        val collecting = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { logging.Logger.events().collect { tracked += it.name } }

        activity.onSupportNavigateUp()
        // Cancelled once Up has been handled, so the collector does not outlive the test.
        collecting.cancel()

        assertTrue("leaflet_close" in tracked)
        assertTrue(activity.isFinishing)
    }
    /** A page's zoom-in load shows on the viewer: the pager dims under its progress bar until the zoom ends. */
    @Test
    fun pageZoomShowsTheViewersLoadingState() {
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 21, "push-1")).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        repeat(500) { if (pager.adapter == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.leaflet_container) as LeafletFragment
        val page = fragment.childFragmentManager.fragments.filterIsInstance<LeafletPageFragment>().first { it.isResumed }
        val progress = fragment.requireView().requireViewById<android.view.View>(R.id.included_progress_bar).requireViewById<android.view.View>(R.id.progress_bar)

        // A scale of 2 with its second argument true shows the progress bar and dims the pager to
        // an alpha of 0.7.
        page.presenter.onScaleChange(2f, true)
        assertEquals(android.view.View.VISIBLE, progress.visibility)
        assertEquals(0.7f, pager.alpha)

        page.presenter.onScaleChange(1f, false)
        // Once the zoom ends, the bar is no longer VISIBLE, whether GONE or INVISIBLE, and the
        // pager's alpha is back to 1.
        assertTrue(progress.visibility != android.view.View.VISIBLE && pager.alpha == 1f)
    }
}
