package server

import app.di2.CardsJsonAdapterFactoryModule
import com.brarato.api.NoAuthorizationBlixService
import com.brarato.api.model.user.RefreshTokenRequestBody
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import kotlinx.coroutines.runBlocking
import network.DortaviaServiceFactory
import network.InterceptorsCreator
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The app's Retrofit services, built as the app builds them, against the server stand-in. */
class ServerApiStandInTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val creator = ServiceCreator(OkHttpClient(), moshi)

    @After
    fun tearDown() = server.stop()

    @Test
    fun aRefreshTokenIsUsedOnce() {
        val tokens = server.state.register(mapOf("email" to "a@example.org"))
        val noAuth = creator.create(server.baseUrl, emptyList(), NoAuthorizationBlixService::class.java)

        val first = noAuth.refreshAccessToken(RefreshTokenRequestBody(tokens["refreshToken"] as String)).execute()
        val second = noAuth.refreshAccessToken(RefreshTokenRequestBody(tokens["refreshToken"] as String)).execute()

        assertNotEquals(tokens["refreshToken"], first.body()!!.refreshToken)
        assertEquals(401, second.code())
    }

    @Test
    fun challengeRegistrationIsKeptAndOpensTheSharedLink() = runBlocking {
        val dortavia = DortaviaServiceFactory(creator, InterceptorsCreator { emptyList() }).createService(server.baseUrl)
        val registration = UserChallengeRegisterBody("a@example.org", true, "Ann", "Lee")

        val unknownChallenge = dortavia.registerUserInChallenge("c-unknown", registration)
        dortavia.registerUserInChallenge("c-7", registration)
        val link = dortavia.getChallengeSharedLink("c-7")
        val installed = dortavia.userAppInstalled(link.userChallengeUuid)
        val details = dortavia.getChallengeDetails("c-7")

        assertEquals(404, unknownChallenge.code())
        assertEquals("Lee", server.state.challengeRegistrations.getValue("c-7").second["surname"])
        assertTrue(installed.isSuccessful)
        assertEquals(listOf(link.userChallengeUuid), server.state.appInstallations)
        assertEquals("Scan three receipts", details.title)
    }
}
