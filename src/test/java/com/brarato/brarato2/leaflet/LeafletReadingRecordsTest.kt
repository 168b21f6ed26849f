/*
 * Reads leaflet 21 through LeafletActivity and checks three records that reading leaves behind:
 * one entry in the profile's recently seen list, a LEAFLET_READ_FULL progress entry sent for the
 * registered challenge through WorkManager to the rule's server, and an opened-leaflets count of
 * one. readLeaflet21ToItsEnd waits for the pager's adapter, moves through pages 1 and 2, drains
 * the main looper for a while and then pauses the activity; each test reads its records only after
 * that. tearDown turns the profile feature flag back off after every test.
 */
package com.brarato.brarato2.leaflet

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.ComponentProvider
import com.brarato.brarato2.R
import com.brarato.brarato2.activities.profile.ProfileActivity
import com.brarato.brarato2.application.BlixApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import leaflet.LeafletSeenStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profilecells.WelroRaAdapter
import server.StandInServerRule
import server.waitFor

/** What reading a leaflet to its end in the viewer records reaches its readers: the profile's recently seen list and the challenge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class LeafletReadingRecordsTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    @After
    fun tearDown() {
        // Restores the flag the recently-seen test switches on, so later tests see the profile
        // feature off.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to false))
    }

    private fun readLeaflet21ToItsEnd() {
        val controller = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(app, 21, "push-1")).setup()
        val pager = controller.get().requireViewById<ViewPager2>(R.id.photo_pager)
        waitFor("pages") { pager.adapter }
        (1..2).forEach { pager.currentItem = it; shadowOf(Looper.getMainLooper()).idle() }
        // Fifty rounds of idling and a 10 ms sleep, about half a second, let work started off the
        // main thread post its results before the pause.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // The records are read after the activity leaves the resumed state.
        controller.pause()
    }

    @Test
    fun theProfilesRecentlySeenListShowsTheLeafletRead() {
        readLeaflet21ToItsEnd()

        // The flag is switched on only after reading and before the profile is built, so the
        // profile screen is created with the feature on.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("profile_feature_enabled" to true))
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        val list = profile.requireViewById<RecyclerView>(R.id.recycler_list)
        // Polls until the adapter is a WelroRaAdapter with at least one item; the next line then
        // requires exactly one.
        val adapter = waitFor("recently seen") { (list.adapter as? WelroRaAdapter)?.takeIf { it.itemCount > 0 } }

        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun aLeafletReadToItsEndIsSentAsTheRegisteredChallengesProgress() {
        // With a synchronous executor the queued work runs on the calling thread once its
        // constraints are marked met.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Registers challenge c-7 for user u-7 at the server; the preference below makes c-7 the
        // challenge the app holds.
        standIn.server.state.challengeRegistrations["c-7"] = "u-7" to emptyMap()
        ComponentProvider.get(app).getPreferenceModifier().putString("challenge_uuid", "c-7")

        readLeaflet21ToItsEnd()
        // firstOrNull stays null until work under the unique name add_challenge_progress has been
        // enqueued by reading the leaflet.
        val work = waitFor("progress work") { WorkManager.getInstance(app).getWorkInfosForUniqueWork("add_challenge_progress").get().firstOrNull() }
        // The work waits on its constraints; marking them met lets the test driver run it.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        val sent = waitFor("progress") { standIn.server.state.challengeProgress["c-7"] }
        // single throws unless exactly one progress entry reached the server for c-7.
        assertEquals("LEAFLET_READ_FULL", (sent.single() as Map<*, *>)["type"])
    }

    @Test
    fun openingALeafletCountsItsEntryForTheDialogConditions() {
        // Only opens the leaflet and waits for its pages, with no paging.
        val pager = Robolectric.buildActivity(LeafletActivity::class.java, LeafletActivity.createIntent(app, 21, "push-1")).setup().get()
            .requireViewById<ViewPager2>(R.id.photo_pager)
        waitFor("pages") { pager.adapter }

        // The opening alone must raise the stored opened-leaflets count to one.
        assertEquals(1L, LeafletSeenStorage(ComponentProvider.get(app).getPreferenceModifier()).getOpenedLeafletsCount())
    }
}
