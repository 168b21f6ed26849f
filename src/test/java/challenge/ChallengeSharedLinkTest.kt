package challenge

import android.net.Uri
import app.di2.CardsJsonAdapterFactoryModule
import challenge.sharedlink.ChallengeSharedLinkConverter
import challenge.sharedlink.DynamicLinkCreator
import challenge.sharedlink.GetChallengeSharedLinkUseCase
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import kotlinx.coroutines.runBlocking
import network.DortaviaServiceFactory
import network.InterceptorsCreator
import network.ServiceCreator
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StandInServer

/** A registered user's shared link opens the app-installation deep link with their user challenge uuid; before registering there is none. */
@RunWith(RobolectricTestRunner::class)
class ChallengeSharedLinkTest {
    private val server = StandInServer(StandInServer.load()).start()
    private val moshi = CardsJsonAdapterFactoryModule().run { createMoshi(createCardsJsonAdapterFactoryCreator()) }
    private val dortavia = DortaviaServiceFactory(ServiceCreator(OkHttpClient(), moshi), InterceptorsCreator { emptyList() }).createService(server.baseUrl)
    private val useCase = GetChallengeSharedLinkUseCase(dortavia, ChallengeSharedLinkConverter(DynamicLinkCreator()))

    @After
    fun tearDown() = server.stop()

    @Test
    fun theSharedLinkCarriesTheUsersChallengeUuid() = runBlocking {
        assertTrue(useCase.execute("c-7").isFailure)

        dortavia.registerUserInChallenge("c-7", UserChallengeRegisterBody("a@example.org", true, "Ann", "Lee"))
        val link = useCase.execute("c-7").getOrThrow()
        val userChallengeUuid = server.state.challengeRegistrations.getValue("c-7").first

        assertEquals("https://www.app.example/challenge/$userChallengeUuid/appInstallation", Uri.parse(link.sharedLink).getQueryParameter("link"))
        assertEquals("http://127.0.0.1:8080/img/share.png", link.imageUrl)
    }
}
