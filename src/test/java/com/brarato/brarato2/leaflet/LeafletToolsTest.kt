/*
 * Covers four tools of the leaflet viewer: the tutorial view model driven by a saved notification
 * config, the page picker opened from the title, the favourites tutorial's add button with the
 * favourites sync worker, and the download menu item that queues an offline download. Most tests
 * open leaflet 21 through openLeaflet21, which returns the hosting LeafletFragment and its pager
 * once the pager has an adapter. Results are read back through the app's ComponentProvider graph,
 * Room database and the rule's server state. The tutorial test reaches its view model from the
 * graph rather than through the screen.
 */
package com.brarato.brarato2.leaflet

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.di.ComponentProvider
import app.di2.AppModule
import app.melveza.MelveZaPrefs
import com.brarato.brarato2.R
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.favorites.FavouriteBrandsLocalToServerSynchronizationWorker
import com.brarato.brarato2.fragments.dialogs.configuration.model.ConditionModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.NotificationConfigModel
import com.brarato.brarato2.fragments.dialogs.configuration.model.ViewConfigModel
import leaflet.pagepicker.MelveZaWithPreviewDialog
import leaflet.pagepicker.MelveZaWithPreviewDialogViewModel
import leaflet2.LeafletHint
import leaflet2.TutorialOnLeafletViewModel
import kotlinx.coroutines.runBlocking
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
import server.waitFor

/** The viewer's tools: the tutorial the view config switches on, the page picker on a stand-in leaflet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class LeafletToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    private fun openLeaflet21(): Pair<LeafletFragment, ViewPager2> {
        val activity = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(app, 21, "push-1")).setup().get()
        val pager = activity.requireViewById<ViewPager2>(R.id.photo_pager)
        waitFor("pages") { pager.adapter }
        // The cast fails when leaflet_container holds another fragment type.
        return activity.supportFragmentManager.findFragmentById(R.id.leaflet_container) as LeafletFragment to pager
    }

    /** Through the graph's view model the viewer hosts (its Compose popup keeps Robolectric's looper busy, so no screen here). */
    @Test
    fun theTutorialTheViewConfigSwitchesOnIsChosenAndRecordedOnce() {
        val condition = ConditionModel.AndroidSdkVersionCondition(null, 1, null)
        // Saves a config whose only view config entry is PAGE_PICKER_TUTORIAL under key "1",
        // through an adapter built from AppModule's own providers.
        AppModule.provideNotificationConfigAdapter(AppModule.provideModifierContext(app, AppModule.provideSharedPrefsProvider()), ComponentProvider.get(app).getMoshi())
            .saveNotificationConfig(NotificationConfigModel(emptyList(), listOf(ViewConfigModel("PAGE_PICKER_TUTORIAL", condition)), emptyList(), emptyList()), "1")
        // Gives the test read access to the tutorial-shown count and flag that the view model
        // updates.
        val shown = MelveZaPrefs(ComponentProvider.get(app).getPreferenceModifier())
        val tutorials = ComponentProvider.get(app).getViewModelFactory().create(TutorialOnLeafletViewModel::class.java)

        // The first evaluation must pick LeafletHint.MelveZa; waitFor polls until the state is
        // non-null.
        tutorials.evaluateTutorialsOnLeafletShow(1)
        assertEquals(LeafletHint.MelveZa, waitFor("tutorial") { tutorials.state.value })
        // A second evaluation with the same argument must not record the tutorial again, so the
        // count below stays at 1.
        tutorials.evaluateTutorialsOnLeafletShow(1)
        // Runs any work the second call posted before the records are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, shown.getNumberOfTutorialShown())
        assertTrue(shown.isTutorialShown())
    }

    @Test
    fun thePagePickerShowsThePagesPreviewsAndJumpsToTheChosenPage() {
        val (fragment, pager) = openLeaflet21()
        // The title's click opens the picker under the tag page_picker; idling commits that
        // fragment transaction.
        fragment.requireView().requireViewById<TextView>(R.id.text_title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fragment.childFragmentManager.findFragmentByTag("page_picker") as MelveZaWithPreviewDialog
        // Using the dialog as owner returns the view model instance it already holds for this
        // class, not a new one.
        val previews = ViewModelProvider(picker, ComponentProvider.get(app).getViewModelFactory())[MelveZaWithPreviewDialogViewModel::class.java]

        val pages = waitFor("previews") { previews.pages.value }
        // Page numbers start at 1 and pager positions at 0: choosing number 3 must move the pager
        // to position 2.
        previews.selectPage(3)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 2, 3), pages.map { it.number })
        assertEquals(2, pager.currentItem)
        // After a choice the dialog is being removed or is already detached.
        assertTrue(picker.isRemoving || !picker.isAdded)
    }

    @Test
    fun theFavouritesTutorialsAddMakesTheLeafletsShopAFavouriteWhichTheSyncSendsOnce() {
        val (fragment, _) = openLeaflet21()
        // Calls the presenter directly, as the tutorial's add button would.
        fragment.presenter.onFavouritesTutorialAddClicked()

        val brands = ComponentProvider.get(app).getBrandInteractionRepository()
        // Polls until the stored favourite brand ids are non-empty, then requires exactly brand 2.
        assertEquals(setOf(2L), waitFor("favourite") { runBlocking { brands.getFavouriteBrandIds() }.takeIf { it.isNotEmpty() } })

        // The favourites' sync worker sends the change while it waits, and nothing once it is sent.
        fun sync() = runBlocking { TestListenableWorkerBuilder<FavouriteBrandsLocalToServerSynchronizationWorker>(app).build().doWork() }
        // The first sync uploads the pending change, so the server's user record gets the list
        // [2].
        sync()
        assertEquals(listOf(2L), standIn.server.state.user["favouriteBrandIds"])
        // Clearing the server's user map makes any second upload visible.
        standIn.server.state.user.clear()
        sync()
        // The second sync sends nothing, so the key stays absent.
        assertEquals(null, standIn.server.state.user["favouriteBrandIds"])
    }

    @Test
    fun theDownloadItemQueuesTheLeafletsOfflineDownloadAndShowsItsProgress() {
        // A synchronous executor makes download work queued through WorkManager run on the calling
        // thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val activity = openLeaflet21().first.requireActivity()
        // Null while the item is missing or hidden, so waitFor keeps polling until it shows.
        fun title() = activity.requireViewById<Toolbar>(R.id.included_partial_display_custom_toolbar).menu.findItem(R.id.action_download)
            ?.takeIf { it.isVisible }?.title?.toString()
        assertEquals("Download", waitFor("download item") { title() })

        shadowOf(activity).clickMenuItem(R.id.action_download)

        // Null until the queue table in the Room database holds an item, so this polls until the
        // click has queued the download.
        val queued = waitFor("queued") { runBlocking { ComponentProvider.get(app).getBlixRoomDatabase().initStatus().getFirstQueueItem() } }
        assertEquals(21L, queued.leafletId)
        // Skips the unchanged "Download" title and waits for the progress text, expected at 0%
        // straight after queueing.
        assertEquals("Downloading 0%", waitFor("progress") { title()?.takeIf { it != "Download" } })
    }
}
