/*
 * Runs a first start under Robolectric. SplashActivity starts, MainActivity is built from the
 * splash's next intent, and MainActivity then starts the consent layer activity, whose accept
 * button the test clicks. The GDPR preferences are then checked. The unique "gdpr_consent_sender"
 * work is released and the test waits for the server's user record to hold the stored TC string.
 * WorkManager is set up with a synchronous executor, so released work runs at once.
 */
package app.consent2

import android.os.Looper
import android.widget.Button
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.ComponentProvider
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.splash.SplashActivity
import com.brarato.brarato2.application.BlixApplication
import java.time.Duration
import net.norrorel.sdk.consentlayer.ui.consentLayer.CmpConsentLayerActivity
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

/** A first start asks for consent through the consent layer; the user's accept is stored as the decision and its TC string reaches the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ConsentLayerTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun aFirstStartAsksForConsentAndTheAcceptReachesTheServer() {
        // Done before any activity starts, so that the app's WorkManager calls reach this test
        // instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper by 25 seconds, so that anything the splash posts with a delay
        // up to then runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25))
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        val layerIntent = waitFor("the consent layer") {
            // Each poll takes the next started intent off the list, so intents for other
            // activities are dropped until the layer's appears.
            shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == CmpConsentLayerActivity::class.java.name }
        }
        val layer = Robolectric.buildActivity(CmpConsentLayerActivity::class.java, layerIntent).setup().get()
        // The accept button is found by its tag anywhere in the decor view.
        layer.window.decorView.findViewWithTag<Button>(CmpConsentLayerActivity.ACCEPT).performClick()

        val gdpr = GdprPreferences(ComponentProvider.get(app).getPreferenceModifier())
        // Accepting must mark consent both as shown and as accepted.
        assertTrue(gdpr.isGdprShowed && gdpr.isGdprAccepted)
        // Read after the accept; the !! fails if no TC string was stored.
        val tcString = SharedPreferencesConsentInfoProvider(app).tcString!!
        val work = waitFor("the consent's send") {
            // Waits for an unfinished run of the unique work, which the accept is expected to
            // enqueue.
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("gdpr_consent_sender").get().firstOrNull { !it.state.isFinished }
        }
        // Declaring its constraints met lets the synchronous executor run the send.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        // The server's user record must hold cmpConsent equal to the stored TC string.
        waitFor("the consent on the server") { standIn.server.state.user["cmpConsent"]?.takeIf { it == tcString } }
    }
}
