package server

import com.brarato.api.NoAuthorizationBlixService
import com.brarato.api.model.user.RefreshTokenRequestBody
import com.squareup.moshi.Moshi
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The app's Retrofit services, built as the app builds them, against the server stand-in. */
class ServerApiStandInTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val creator = ServiceCreator(OkHttpClient(), Moshi.Builder().build())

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
}
