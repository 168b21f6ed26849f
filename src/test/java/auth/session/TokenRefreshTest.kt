package auth.session

import app.di2.CardsJsonAdapterFactoryModule
import app.auth.jwt.JwtListeners
import app.auth.session.AccessTokenChangeListener
import app.auth.session.AccessTokenChangeListenerGroup
import app.ads2.AdUserIdStorage
import app.auth.session.UserInformationCleanerImpl
import app.di2.DatabaseModule
import androidx.room.Room
import converters.ChallengeProgressQueueConverter
import com.brarato.dortavia.challenge.database.DortaviaDatabase
import database.migration.Migration5To6
import dortabex.repository.PhraseRepository
import progress.ChallengeProgressQueueRemover
import progressrepository.ChallengeProgressQueueRepository
import teldazo.LoyaltyCardRepositoryImpl
import time.TimeProvider
import app.authorization.AuthorizationPreferences
import app.user.UserManager2
import app.user.UserManagerImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import sharedprefs.provider.NamedSharedPreferencesProvider
import storage.Modifier
import com.brarato.api.NoAuthorizationBlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.jwt.JwtTokenExpirationTimeDecoder
import com.brarato.api.model.error.ApiResponseError
import com.brarato.brarato2.model.error.ApiResponseErrorDeserializer
import kotlinx.coroutines.runBlocking
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import server.StandInServer

/**
 * The user-authorised service sends the stored token; a token the server turns away is refreshed once, a refused refresh signs the user out.
 * The app's user manager keeps the refreshed tokens and announces the new access token to both listener groups; when the
 * server refuses the refresh it drops the user's tokens, loyalty cards and last sent ad user id.
 */
@RunWith(RobolectricTestRunner::class)
class TokenRefreshTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val creator = ServiceCreator(OkHttpClient(), moshi)

    private val tokens = object : UserManager2 {
        var access: String? = null
        var refresh: String? = null
        override fun saveUserId(userId: String?) = Unit
        override fun saveTokens(accessToken: String, refreshToken: String) { access = accessToken; refresh = refreshToken }
        override fun getUserId(): String? = null
        override fun getRefreshToken() = refresh
        override fun getAccessToken() = access
        override fun hasAccessToken() = access != null
        override fun hasUserId() = false
        override fun removeUserData() { access = null; refresh = null }
    }

    private val service: UserAuthorizedBlixService = run {
        val validator = ApiErrorCodeValidator(ApiResponseErrorDeserializer(moshi.adapter(ApiResponseError::class.java)))
        val refresher = TokenRefresher(creator.create(server.baseUrl, emptyList(), NoAuthorizationBlixService::class.java), tokens, validator, tokens)
        val handler = ResponseStatusHandler(refresher, ExpiredJwtTokenRefresher(tokens, JwtExpirationChecker(JwtTokenExpirationTimeDecoder()), refresher),
            ErrorCodeChecker(validator), tokens)
        creator.create(server.baseUrl, listOf(AuthorizationInterceptor(tokens, handler)), UserAuthorizedBlixService::class.java)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aTurnedAwayTokenIsRefreshedOnceAndARefusedRefreshSignsOut() = runBlocking {
        val issued = server.state.register(mapOf("email" to "a@example.org"))
        tokens.saveTokens(issued["accessToken"] as String, issued["refreshToken"] as String)
        server.state.accessTokens.clear()

        assertEquals(emptyList<Any>(), service.getDortaBex())
        assertNotEquals(issued["accessToken"], tokens.access)
        assertEquals(1, server.state.accessTokens.size)

        server.state.accessTokens.clear()
        tokens.refresh = "unknown"
        val refused = runCatching { service.getDortaBex() }.exceptionOrNull() as HttpException

        assertEquals(401, refused.code())
        assertNull(tokens.access)
    }

    @Test
    fun theUserManagerStoresRefreshedTokensAndAnnouncesThem() = runBlocking {
        val heard = mutableListOf<String>()
        val listener = object : AccessTokenChangeListener { override fun onAccessTokenChanged(accessToken: String) { heard += accessToken } }
        val context = RuntimeEnvironment.getApplication()
        val modifier = Modifier(context, NamedSharedPreferencesProvider("MyPrefsFile"))
        val preferences = AuthorizationPreferences(modifier)
        val db = DatabaseModule().run { provideBlixRoomDatabase(context, provideLeafletsConverter(moshi), Migration5To6()) }
        val challengeDb = Room.inMemoryDatabaseBuilder(context, DortaviaDatabase::class.java)
            .addTypeConverter(ChallengeProgressQueueConverter(moshi)).build()
        val cards = LoyaltyCardRepositoryImpl(db.loyaltyCardDao())
        cards.addCard("Gym", "123", 5)
        val adUserIds = AdUserIdStorage(modifier).apply { setLastSentAdUserId("ad-1") }
        val cleaner = UserInformationCleanerImpl(preferences, cards, PhraseRepository(db.phraseDao(), TimeProvider()),
            ChallengeProgressQueueRemover(ChallengeProgressQueueRepository(challengeDb.challengeProgressDao)), adUserIds)
        val manager = UserManagerImpl(preferences, cleaner, AccessTokenChangeListenerGroup(listOf(listener)), JwtListeners(listOf(listener)))
        val issued = server.state.register(mapOf("email" to "b@example.org"))
        manager.saveTokens(" ", issued["refreshToken"] as String)
        assertFalse(manager.hasAccessToken())

        val refresher = TokenRefresher(creator.create(server.baseUrl, emptyList(), NoAuthorizationBlixService::class.java), manager,
            ApiErrorCodeValidator(ApiResponseErrorDeserializer(moshi.adapter(ApiResponseError::class.java))), manager)
        assertEquals(TokenRefreshResult.TOKEN_REFRESH_SUCCESS, refresher.refreshAccessTokens())
        val access = preferences.getAccessToken()!!
        assertTrue(manager.hasAccessToken() && access in server.state.accessTokens)
        assertEquals(listOf(" ", " ", access, access), heard)

        preferences.saveTokens(access, "unknown")
        assertEquals(TokenRefreshResult.USER_NOT_EXISTS, refresher.refreshAccessTokens())
        assertEquals(listOf(null, null, null), listOf(preferences.getAccessToken(), preferences.getRefreshToken(), adUserIds.getLastSentAdUserId()))
        assertEquals(emptyList<Any>(), cards.getAllCards())
        db.close()
        challengeDb.close()
    }
}
