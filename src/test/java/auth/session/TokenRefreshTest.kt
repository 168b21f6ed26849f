/*
 * Checks the app's sign-in token handling from start to end. A token is registered on the
 * StandInServerRule server and saved in the user manager. The server's access tokens are then
 * cleared, so the next call through the user-authorised service has to refresh. Last, the refresh
 * token is replaced with an unknown one, so the refresh itself fails and the user is signed out.
 */
package auth.session

import app.ads2.AdUserIdStorage
import app.di.ComponentProvider
import app.di2.ApiModule
import com.brarato.brarato2.application.BlixApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import server.StandInServerRule
import teldazo.LoyaltyCardRepositoryImpl

/**
 * The app's user-authorised service sends the stored token; a token the server turns away is refreshed once and
 * stored; when the server refuses the refresh, the user is signed out: tokens, loyalty cards and the last sent ad
 * user id go.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class TokenRefreshTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun aTurnedAwayTokenIsRefreshedOnceAndARefusedRefreshSignsOut() = runBlocking {
        val component = ComponentProvider.get(RuntimeEnvironment.getApplication())
        // The service is built through ApiModule from the component's service creator,
        // interceptors and communication config, so requests pass through the app's own
        // interceptor chain.
        val service = ApiModule(component.getMoshi()).provideUserAuthorizedBlixService(component.provideServiceCreator(),
            component.provideUserAuthorizedBlixApiServiceInterceptorsCreator(), component.getCommunicationConfig())
        val tokens = component.getUserManager()
        // A stored card and an ad user id are seeded here so that the clearing done by sign-out
        // can be seen at the end.
        val cards = LoyaltyCardRepositoryImpl(component.getBlixRoomDatabase().loyaltyCardDao()).apply { addCard("Gym", "123", 5) }
        val adUserIds = AdUserIdStorage(component.getPreferenceModifier()).apply { setLastSentAdUserId("ad-1") }
        val server = standIn.server.state
        val issued = server.register(mapOf("email" to "a@example.org"))
        tokens.saveTokens(issued["accessToken"] as String, issued["refreshToken"] as String)
        // Clearing the server's known access tokens makes the saved token unknown to the server,
        // so the first call below is turned away.
        server.accessTokens.clear()

        assertEquals(emptyList<Any>(), service.getDortaBex())
        assertNotEquals(issued["accessToken"], tokens.getAccessToken())
        // After the refresh the server knows exactly one access token, and it is the newly stored
        // one.
        assertEquals(listOf(tokens.getAccessToken()), server.accessTokens.keys.toList())

        server.accessTokens.clear()
        tokens.saveTokens(tokens.getAccessToken()!!, "unknown")
        // The cast makes the test fail with a ClassCastException if the failure is anything other
        // than an HTTP error.
        val refused = runCatching { service.getDortaBex() }.exceptionOrNull() as HttpException

        assertEquals(401, refused.code())
        assertFalse(tokens.hasAccessToken())
        assertEquals(listOf(null, emptyList<Any>()), listOf(adUserIds.getLastSentAdUserId(), cards.getAllCards()))
        assertTrue(tokens.getRefreshToken() == null)
    }
}
