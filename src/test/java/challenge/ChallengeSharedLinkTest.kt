/*
 * Gets a user's shared challenge link through GetChallengeSharedLinkUseCase and a dortavia service
 * aimed at the StandInServerRule server. Without a registration the use case fails. After
 * registerUserInChallenge, the server's recorded registration supplies the uuid expected inside
 * the link.
 */
package challenge

import android.net.Uri
import app.di.ComponentProvider
import challenge.sharedlink.ChallengeSharedLinkConverter
import challenge.sharedlink.DynamicLinkCreator
import challenge.sharedlink.GetChallengeSharedLinkUseCase
import com.brarato.brarato2.application.BlixApplication
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import kotlinx.coroutines.runBlocking
import network.DortaviaServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServerRule

/** A registered user's shared link opens the app-installation deep link with their user challenge uuid; before registering there is none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlixApplication::class)
class ChallengeSharedLinkTest {
    @get:Rule
    val standIn = StandInServerRule()
    private val server = standIn.server
    private val component = ComponentProvider.get(RuntimeEnvironment.getApplication())
    // The challenge service as the challenge component makes it, with the app's interceptors.
    private val dortavia = DortaviaServiceFactory(component.provideServiceCreator(), component.provideUserAuthorizedBlixApiServiceInterceptorsCreator())
        .createService(server.baseUrl)
    private val useCase = GetChallengeSharedLinkUseCase(dortavia, ChallengeSharedLinkConverter(DynamicLinkCreator()))

    @Test
    fun theSharedLinkCarriesTheUsersChallengeUuid() = runBlocking {
        // Nothing is registered for c-7 yet, so the use case returns a failure instead of
        // throwing.
        assertTrue(useCase.execute("c-7").isFailure)

        dortavia.registerUserInChallenge("c-7", UserChallengeRegisterBody("a@example.org", true, "Ann", "Lee"))
        val link = useCase.execute("c-7").getOrThrow()
        // The server keeps each challenge's registration as a pair, and the first element is the
        // user challenge uuid it assigned.
        val userChallengeUuid = server.state.challengeRegistrations.getValue("c-7").first

        // The deep link sits inside the shared link's link query parameter, not in its path.
        assertEquals("https://www.app.example/challenge/$userChallengeUuid/appInstallation", Uri.parse(link.sharedLink).getQueryParameter("link"))
        assertEquals("${server.baseUrl}img/share.png", link.imageUrl)
    }
}
