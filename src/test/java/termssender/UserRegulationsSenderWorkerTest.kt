/*
 * Runs UserRegulationsSenderWorker twice under Robolectric against the server held by
 * StandInServerRule. The first run has a version stored and the send flag on, and must succeed,
 * record the version on the server and clear the flag. The second run must leave the server's user
 * record without the version.
 */
package termssender

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import com.brarato.brarato2.activities.onboarding.termsandprivacy.sender.UserRegulationsSenderWorker
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import privacy.prefs.PrivacyPreferences
import server.StandInServerRule

/** The regulations worker, injected by the real application's graph, sends the accepted terms version to the stand-in once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class UserRegulationsSenderWorkerTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh worker on each call and blocks on its suspending doWork, so the call returns
     * the worker's Result directly.
     */
    private fun runWorker() = runBlocking { TestListenableWorkerBuilder<UserRegulationsSenderWorker>(app).build().doWork() }

    @Test
    fun acceptedRegulationsAreSentOnce() {
        val preferences = PrivacyPreferences(ComponentProvider.get(app).getPreferenceModifier())
        preferences.setTermsAndPrivacyPolicyAcceptedVersion("3.1")
        preferences.setShouldSendUserRegulations(true)

        assertEquals(ListenableWorker.Result.success(), runWorker())
        assertEquals("3.1", standIn.server.state.user["termsAndPrivacyPolicyVersion"])
        assertFalse(preferences.getShouldSendUserRegulations())

        // Empties the server's user record so that any resend on the next run would show. The flag
        // is already false at this point.
        standIn.server.state.user.clear()
        runWorker()
        assertFalse("termsAndPrivacyPolicyVersion" in standIn.server.state.user)
    }
}
