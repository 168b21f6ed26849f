package appstartup

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.ComponentProvider
import app.preferences2.AdvertisingIdPreferences
import app.preferences2.AppInstallPreferences
import com.brarato.brarato2.activities.main.MainActivity
import com.brarato.brarato2.activities.main.adblock.DetectAndReportAdblockWorker
import com.brarato.brarato2.application.BlixApplication
import com.brarato.brarato2.favorites.popular.FetchPopularBrandsWorker
import com.brarato.brarato2.services.AdvertisingIdWorker
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule

/**
 * The workers the start enqueues (SplashViewModel's AppStartupTasks), each injected by the real application's graph and
 * run against the stand-in. AppLaunchJobWorker has none: its one step (En.Caller) does nothing the tree tells.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class StartWorkersTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the preference modifier is looked up from the component on each use rather than
     * when the test object is built.
     */
    private val modifier get() = ComponentProvider.get(app).getPreferenceModifier()

    @Test
    fun theAdvertisingIdIsStoredSentAndRecordedAsSent() {
        // doWork is called directly, so the worker runs synchronously inside runBlocking and no
        // WorkManager queue is involved.
        val result = runBlocking { TestListenableWorkerBuilder<AdvertisingIdWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // The id as the platform client returns it here; all three checks compare against this
        // value.
        val id = AdvertisingIdClient.getAdvertisingIdInfo(app).id
        val preferences = AdvertisingIdPreferences(modifier)
        assertEquals(id, preferences.advertisingId)
        assertEquals(id, standIn.server.state.user["aaid"])
        assertEquals(id, preferences.lastSentAdvertisingId)
    }

    @Test
    fun theAdblockStatusIsReportedAndStored() {
        val result = runBlocking { TestListenableWorkerBuilder<DetectAndReportAdblockWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // Which of the detection hosts answer depends on the machine's network; the status stored is the one sent.
        val stored = AppInstallPreferences(modifier).getAdblockStatus()
        // A status must have been stored whatever the detection found.
        assertNotNull(stored)
        // The server keeps the sent value as a JSON number, so it is converted to an Int before it
        // is compared with the stored status.
        assertEquals(stored, (standIn.server.state.user["adBlockDetected"] as Number?)?.toInt())
    }

    @Test
    fun thePopularBrandsReachTheMainScreensFavouritesPrompt() {
        val result = runBlocking { TestListenableWorkerBuilder<FetchPopularBrandsWorker>(app).build().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // create() alone, without start or resume, is enough to reach the activity's injected use
        // case.
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // Asks for up to 10 shops that are not yet favourites; getOrThrow fails the test if the
        // lookup failed.
        val shown = runBlocking { main.shopsForAddToFavouritesPromptUseCase.getShopsBasicInfoNotInFavourites(10) }.getOrThrow()
        // The names must match the server's popular brands, in the same order.
        assertEquals(standIn.server.state.popularBrands().map { it["name"] }, shown.map { it.name })
    }
}
