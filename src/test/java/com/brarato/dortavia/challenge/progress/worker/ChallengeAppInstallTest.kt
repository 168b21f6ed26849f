/*
 * Follows an install from a VIEW intent on SplashActivity to the server's record of installations.
 * The test WorkManager uses a SynchronousExecutor, so enqueued work runs on the calling thread
 * once its constraints are met. The unique job "add_app_installed" is found by name and its
 * constraints are marked met. waitFor then polls until the server state lists user u-1.
 */
package com.brarato.dortavia.challenge.progress.worker

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.brarato.brarato2.activities.splash.SplashActivity
import com.brarato.brarato2.application.BlixApplication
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
import java.time.Duration

/** The app started for the first time from a user's shared challenge link reports the installation for that user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeAppInstallTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun anInstallFromASharedLinkIsReported() {
        // Must run before the activity is built, so the app's enqueue reaches the test WorkManager
        // rather than a real one.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Registers challenge c-7 for user u-1 with an empty map, so the server knows the user
        // that the link names.
        standIn.server.state.challengeRegistrations["c-7"] = "u-1" to emptyMap()

        val link = "https://www.app.example/challenge/u-1/appInstallation"
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        // Advances the main looper's clock by 25 seconds, so delayed work posted by the splash
        // screen gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        // firstOrNull gives null until the job is enqueued, and waitFor keeps retrying on null.
        val work = waitFor("install work") { WorkManager.getInstance(app).getWorkInfosForUniqueWork("add_app_installed").get().firstOrNull() }
        // Under the test driver, work with constraints stays waiting until they are marked met.
        // After that, the synchronous executor runs the worker.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        waitFor("the reported install") { standIn.server.state.appInstallations.takeIf { "u-1" in it } }
    }
}
