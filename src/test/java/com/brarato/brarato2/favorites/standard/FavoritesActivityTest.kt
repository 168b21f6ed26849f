/*
 * Both tests go from the profile screen to FavoritesActivity, find Corner Market's row in the
 * laid-out list and invoke the click action of its Compose favourite toggle. Afterwards they check
 * the favourite flag in the brand interaction repository and the unique work queued under the sync
 * worker's WORK_NAME. The first test pauses the screen and lets that work run until the server's
 * user holds the brand id. The second closes the screen at once and checks that the change was
 * still stored and the work queued.
 */
package com.brarato.brarato2.favorites.standard

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.ComponentProvider
import app.res.ResourceIds
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.favorites.FavouriteBrandsLocalToServerSynchronizationWorker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.StandInServerRule
import server.resetCompose
import server.waitFor

/** The profile's favourites entry opens the shops; a shop's favourite toggle stores it as favourite and, on leaving, the sync sends it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class FavoritesActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Flattens a semantics subtree into a list, the node first and then each child's subtree
     * depth-first.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /** Opens the favourites from the profile and taps Corner Market's favourite toggle. */
    private fun openAndToggleCornerMarket(): ActivityController<FavoritesActivity> {
        resetCompose()
        // WorkManager is replaced by its test version on a SynchronousExecutor, so queued work
        // runs on the calling thread once the test driver lets it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Clicking the profile's ResourceIds.email view is how the test reaches the favourites;
        // the Intent it starts then builds FavoritesActivity.
        profile.requireViewById<View>(ResourceIds.email).performClick()
        val controller = Robolectric.buildActivity(FavoritesActivity::class.java, shadowOf(profile).nextStartedActivity).setup()
        val list = controller.get().requireViewById<RecyclerView>(R.id.recycler_view)

        // Measure and layout run inside the poll, so each try lays out whatever shops have loaded
        // so far; the 4000 px height leaves room for several rows.
        val row = waitFor("Corner Market's row") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.text_shop_title)?.text?.toString() == "Corner Market" }
        }
        // The toggle's Compose root may not be attached yet, so the as? cast and the null-safe
        // calls keep the poll going until a node with a click action exists.
        val toggle = waitFor("the favourite toggle") {
            (row.requireViewById<ViewGroup>(R.id.favourite_compose_view).getChildAt(0) as? ViewRootForTest)
                ?.semanticsOwner?.unmergedRootSemanticsNode?.all()?.firstOrNull { SemanticsActions.OnClick in it.config }
        }
        // Invoking the semantics action clicks the toggle without a touch event.
        toggle.config[SemanticsActions.OnClick].action!!.invoke()
        return controller
    }

    @Test
    fun aShopsToggleMakesItAFavouriteThatReachesTheServer() {
        val controller = openAndToggleCornerMarket()
        val brands = ComponentProvider.get(app).getBrandInteractionRepository()
        // The repository is asked about brand 1, the id that the server check below expects for
        // Corner Market.
        waitFor("the favourite shop") { runBlocking { brands.fetchInteractionState(1L).isFavourite }.takeIf { it } }

        // Pausing the screen comes before the sync is looked for; the test waits for an unfinished
        // work under the worker's unique name.
        controller.pause()
        val work = waitFor("the favourites' sync") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(FavouriteBrandsLocalToServerSynchronizationWorker.WORK_NAME).get().firstOrNull { !it.state.isFinished }
        }
        // The test driver marks the work's constraints as met, which lets it run on the
        // synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // The server's user map is expected to list brand 1 under favouriteBrandIds.
        assertEquals(listOf(1L), waitFor("the favourites on the server") { standIn.server.state.user["favouriteBrandIds"] })
    }

    @Test
    fun aToggleRightBeforeLeavingTheScreenIsStillStoredAndItsSyncAsked() {
        // The screen is closed at once after the tap, clearing its view model: the change must still be stored and its sync enqueued.
        openAndToggleCornerMarket().pause().stop().destroy()

        // The flag is read straight from the repository after the activity is destroyed.
        val brands = ComponentProvider.get(app).getBrandInteractionRepository()
        waitFor("the favourite shop") { runBlocking { brands.fetchInteractionState(1L).isFavourite }.takeIf { it } }
        // Only the queueing is checked here; the work is never run.
        waitFor("the favourites' sync") {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(FavouriteBrandsLocalToServerSynchronizationWorker.WORK_NAME).get().firstOrNull { !it.state.isFinished }
        }
    }
}
