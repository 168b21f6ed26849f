/*
 * Drives NpsActivity under Robolectric on BlixApplication, with a test WorkManager and the server
 * from StandInServerRule. A low rating leads to an opinion form. Sending it shows
 * NpsThanksFragment and leaves SendNpsFormWorker work waiting. The test releases that work and
 * polls the server's recorded form responses. A top rating starts another activity for result at
 * once, and recreating the activity must keep NpsInviteFragment without starting that activity
 * again.
 */
package com.brarato.brarato2.activities.nps

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.R
import com.brarato.brarato2.activities.nps.feedback.forms.SendNpsFormWorker
import com.brarato.brarato2.activities.nps.invite.NpsInviteFragment
import com.brarato.brarato2.activities.nps.thanks.NpsThanksFragment
import com.brarato.brarato2.application.BlixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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

/** The NPS survey on the real application, the server stand-in answering as the feedback form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class NpsFeedbackTest {
    /**
     * A JUnit rule wraps each test; the tests read what the app sent from standIn.server.state.
     */
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun aDetractorsRatingLeadsToTheFormWhoseOpinionIsSent() {
        val application = RuntimeEnvironment.getApplication()
        // Initialising the test WorkManager before the activity is built means the app's
        // WorkManager.getInstance calls get this instance, whose synchronous executor runs work on
        // the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val activity = Robolectric.buildActivity(NpsActivity::class.java).setup().get()
        // Setting progress fires the seek bar's change listener; 3 is the rating later asserted in
        // the sent form. Idling the main looper lets the posted fragment change run.
        activity.findViewById<SeekBar>(R.id.nps_rating_seek_bar)!!.progress = 3
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.opinion_input)!!.setText("Too few shops nearby")
        // After sending, the thanks screen must be the only fragment left.
        activity.findViewById<View>(R.id.send_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.fragments.single() is NpsThanksFragment)

        val driver = WorkManagerTestInitHelper.getTestDriver(application)!!
        // The test WorkManager holds enqueued work until its constraints are met; releasing every
        // work tagged with the worker's class name lets it run.
        WorkManager.getInstance(application).getWorkInfosByTag(SendNpsFormWorker::class.java.name).get().forEach { driver.setAllConstraintsMet(it.id) }
        val opinion = waitFor("the opinion at the stand-in") {
            // Reads under the state's monitor because the worker posts from another thread.
            // Returns the first response whose map (the pair's second element) has an opinion key,
            // or null so waitFor keeps polling.
            synchronized(standIn.server.state) { standIn.server.state.formResponses.map { it.second }.firstOrNull { "opinion" in it } }
        }
        assertEquals("Too few shops nearby", opinion["opinion"])
        assertEquals("3", opinion["rating"])
        // Only the word before the first space of the network field is checked, so the rest may
        // vary.
        assertEquals("Mobile", opinion["network"]?.substringBefore(' '))
    }

    @Test
    fun aPromoterIsAskedToShareOnceEvenWhenTheScreenIsRecreated() {
        val application = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val controller = Robolectric.buildActivity(NpsActivity::class.java).setup()
        controller.get().findViewById<SeekBar>(R.id.nps_rating_seek_bar)!!.progress = 10
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shadowOf(controller.get()).nextStartedActivityForResult)

        // After recreate, the invite fragment must be the only fragment and no further activity is
        // started for result, so the share request happens once.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.single() is NpsInviteFragment)
        assertNull(shadowOf(controller.get()).nextStartedActivityForResult)
    }
}
