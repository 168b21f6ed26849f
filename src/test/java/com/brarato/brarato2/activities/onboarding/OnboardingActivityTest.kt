package com.brarato.brarato2.activities.onboarding

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.splash.SplashActivity
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.fragments.dialogs.configuration.worker.FetchNotificationConfigWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * A first start with the stand-in answering goes to onboarding, whose one screen (notifications) asks the
 * permission on a tap and ends at the main screen; once completed, the launcher goes straight to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class OnboardingActivityTest {
    private val application = RuntimeEnvironment.getApplication()
    @get:Rule
    val standIn = StandInServerRule()

    // The view model looks the next screen up in a coroutine.
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    // The screen's button, found through the compose view's semantics (its one clickable node).
    private fun tapButton(activity: Activity) {
        val compose = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun clickable(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.OnClick in node.config) node else node.children.firstNotNullOfOrNull(::clickable)
        clickable(compose.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // The launcher's choice; the config worker fetches from the stand-in on real threads while the clock runs.
    private fun launch(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        for (step in 1..1250) {
            if (splash.isFinishing) break
            // The test WorkManager holds the config worker until its network constraint is met.
            WorkManager.getInstance(application).getWorkInfosByTag(FetchNotificationConfigWorker::class.java.name).get()
                .filter { it.state == WorkInfo.State.ENQUEUED }
                .forEach { WorkManagerTestInitHelper.getTestDriver(application)!!.setAllConstraintsMet(it.id) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun firstStartGoesThroughOnboardingToMainOnce() {
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(OnboardingActivity::class.java.name, launch())

        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        idleUntil { false }
        assertFalse(onboarding.isFinishing)
        tapButton(onboarding)
        idleUntil { onboarding.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(onboarding).nextStartedActivity?.component?.className)

        // Completed: the next lookup finds no screen, and the launcher goes straight to the main screen.
        val again = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        idleUntil { again.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity?.component?.className)
        assertEquals(MainActivity::class.java.name, launch())
    }
}
