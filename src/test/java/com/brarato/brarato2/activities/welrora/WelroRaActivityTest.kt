/*
 * Reads leaflet 21 in LeafletActivity up to its third page and pauses it, then opens
 * WelroRaActivity and waits for its first row. The row's content is Compose, so the test finds a
 * clickable semantics node under the row and invokes its click action directly. It then checks
 * that the Intent started names the same leaflet and the last page reached.
 */
package com.brarato.brarato2.activities.welrora

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brarato.brarato2.R
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.leaflet.LeafletActivity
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

/** A leaflet read earlier shows in the recently seen screen, and its row opens it on its last seen page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class WelroRaActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Depth-first search: the node itself if it has a click action, otherwise the first clickable
     * node among its descendants, or null when there is none.
     */
    private fun SemanticsNode.clickable(): SemanticsNode? =
        takeIf { SemanticsActions.OnClick in config } ?: children.firstNotNullOfOrNull { it.clickable() }

    @Test
    fun aLeafletReadEarlierOpensOnItsLastSeenPage() {
        val reader = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(app, 21, "push-1")).setup()
        val pager = reader.get().requireViewById<ViewPager2>(R.id.photo_pager)
        waitFor("pages") { pager.adapter }
        (1..2).forEach { pager.currentItem = it; shadowOf(Looper.getMainLooper()).idle() }
        // Fifty rounds of idling with 10 ms sleeps, about half a second, let work that the reader
        // started off the main thread post its results back.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // Pausing the reader is the step after which its progress is expected to be stored.
        reader.pause()

        val screen = Robolectric.buildActivity(WelroRaActivity::class.java).setup().get()
        // The list is reached by position: the first child of the content view's first child.
        val list = (screen.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        val row = waitFor("recently seen row") { list.findViewHolderForAdapterPosition(0) }
        // Only the leaflet read above is listed.
        assertEquals(1, list.adapter!!.itemCount)
        // Each row's first child is a Compose view. The unmerged tree is used, so the click action
        // is found on the inner node that holds it.
        val root = ((row.itemView as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        root.clickable()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(LeafletActivity::class.java.name, opened.component!!.className)
        assertEquals(21L, opened.getLongExtra(LeafletActivity.EXTRA_LEAFLET_ID, 0))
        // Position 2 is the item the pager was left on above.
        assertEquals(2, opened.getIntExtra(LeafletActivity.EXTRA_POSITION, -1))
    }
}
