package app.main

import app.ads2.AdUserIdStorage
import app.di2.CardsJsonAdapterFactoryModule
import app.logging.NonFatalLogger
import app.user.UserIdPreferences
import com.brarato.api.UserAuthorizedBlixService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier

/** The startup's ad user id update against the server stand-in: sent once, again only when it changed. */
@RunWith(RobolectricTestRunner::class)
class AdUserIdUpdaterTest {
    private val server = StandInServer(StandInServer.load()).start()
    /**
     * Uses the app's own Moshi set-up, so request bodies are serialized as in production.
     */
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theAdUserIdIsSentOnlyWhenItDiffersFromTheLastSent() = runBlocking {
        val modifier = Modifier(RuntimeEnvironment.getApplication(), NamedSharedPreferencesProvider("MyPrefsFile"))
        // The stored user id is the value the updater compares with the last one sent.
        val stored = UserIdPreferences(modifier).apply { userId = "ad-1" }
        val lastSent = AdUserIdStorage(modifier)
        // The updater launches its work in a scope built on this Job, so the Job's children can be
        // joined to wait for each update.
        val job = Job()
        // One AdUserIdStorage instance is passed for two parameters, so both share one store.
        val updater = AdUserIdUpdater(
            stored,
            lastSent, lastSent, service, CoroutineScope(job), Dispatchers.IO, NonFatalLogger(FirebaseCrashlytics.getInstance()),
        )
        // Waits for every coroutine the update launched before the assertions read the server
        // state.
        suspend fun update() { updater.updateIfChanged(); job.children.forEach { it.join() } }

        update()
        assertEquals("ad-1", server.state.user["adUserUuid"])
        // Clearing the server's record makes a repeated send visible: the key would reappear if
        // the unchanged id were sent again.
        server.state.user.clear()
        update()
        assertEquals(null, server.state.user["adUserUuid"])
        // Changing the stored id is what makes the next update send again.
        stored.userId = "ad-2"
        update()
        assertEquals("ad-2", lastSent.getLastSentAdUserId())
        assertEquals("ad-2", server.state.user["adUserUuid"])
    }
}
