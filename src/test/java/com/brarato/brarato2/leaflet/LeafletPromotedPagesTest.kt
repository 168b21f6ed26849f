/*
 * Opens leaflet 11 in LeafletActivity under Robolectric, moves the pager to its third page and
 * reads the Compose semantics of the single LeafletLastPageFragment found there. The test waits
 * until the tree holds five nodes with a content description, checks that the promoted leaflets
 * title is among all node texts, then runs the click action of the first clickable node. The
 * activity that click starts is read back from Robolectric and must be LeafletActivity for leaflet
 * 21. resetCompose runs before the activity is built.
 */
package com.brarato.brarato2.leaflet

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.display.leaflet.fragment.page.last.LeafletLastPageFragment
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

/** Leaflet 11's last page shows the leaflet it promotes (21) under its title; a tap opens 21 on the promoted page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class LeafletPromotedPagesTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Flattens the subtree depth-first, the node itself before each child's subtree in order, so a
     * root with two leaf children yields three nodes.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Yields null when the fragment's view is not a ViewGroup, its first child is not a Compose
     * root or it has no semantics owner; the takeIf chain below then also gives null.
     */
    private fun Fragment.semantics(): List<SemanticsNode>? =
        ((view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.all()

    @Test
    fun theLastPageShowsThePromotedLeafletAndATapOpensIt() {
        resetCompose()
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(RuntimeEnvironment.getApplication(), 11, "push-1")).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        waitFor("pages") { pager.adapter }
        // Index 2 is the page the test expects to hold the last-page fragment; idling the main
        // looper lets the page fragment attach before it is looked up.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails when no last-page fragment, or more than one, is attached to the leaflet
        // fragment.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.leaflet_container) as LeafletFragment)
            .childFragmentManager.fragments.filterIsInstance<LeafletLastPageFragment>().single()

        // The 2x2 grid's four images, and the brand logo of the first cell once leaflet 21 is there.
        val nodes = waitFor("promoted leaflet") { page.semantics()?.takeIf { nodes -> nodes.count { SemanticsProperties.ContentDescription in it.config } == 5 } }
        // Gathers every text of every node; a node with no Text property adds nothing through
        // orEmpty.
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        // The message is the whole text list, so a failure shows what the page held.
        assertTrue(texts.toString(), activity.getString(R.string.promoted_leaflets_title) in texts)
        // The first clickable node in depth-first order is taken as the promoted leaflet's cell,
        // and its click lambda is invoked directly instead of through a touch.
        nodes.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(LeafletActivity::class.java.name, opened.component?.className)
        // A missing extra reads as 0, so the check fails instead of throwing.
        assertEquals(21L, opened.getLongExtra(LeafletActivity.EXTRA_LEAFLET_ID, 0))
    }
}
