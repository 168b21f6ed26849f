/*
 * Wires GdprConsentInfoSender by hand to a service pointed at a local server started for the test.
 * Consent flags live in named preferences and the TC string in the default ones. The test sends,
 * changes the stored string, and sends again. It then checks that the server's user kept only the
 * first string and that the sent flag is set.
 */
package gdpr

import androidx.preference.PreferenceManager
import app.consent2.GdprPreferences
import app.consent2.SharedPreferencesConsentInfoProvider
import app.di2.CardsJsonAdapterFactoryModule
import com.brarato.api.UserAuthorizedBlixService
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.StandInServer
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier

/** The stored TC string reaches the user's profile on the server once. */
@RunWith(RobolectricTestRunner::class)
class GdprConsentInfoSenderTest {
    /**
     * Started as the instance is built and stopped after each test.
     */
    private val server = StandInServer(StandInServer.load()).start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun sendsTheConsentOnce() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
        val service = ServiceCreator(OkHttpClient(), moshi).create(server.baseUrl, emptyList(), UserAuthorizedBlixService::class.java)
        // One GdprPreferences object fills both of the sender's preference parameters.
        val preferences = GdprPreferences(Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile")))
        val defaults = PreferenceManager.getDefaultSharedPreferences(context)
        // commit writes synchronously, so the sender reads TC1 on its first call.
        defaults.edit().putString(SharedPreferencesConsentInfoProvider.KEY_IABTCF_TC_STRING, "TC1").commit()
        val sender = GdprConsentInfoSender(service, preferences, preferences, SharedPreferencesConsentInfoProvider(context))

        sender.sendGdprConsentIfShould()
        defaults.edit().putString(SharedPreferencesConsentInfoProvider.KEY_IABTCF_TC_STRING, "TC2").commit()
        sender.sendGdprConsentIfShould()

        // TC2 would be here if the second call had sent again.
        assertEquals("TC1", server.state.user["cmpConsent"])
        assertTrue(preferences.isConsentSent())
    }
}
