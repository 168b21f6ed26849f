package registration

import analytics.CleverTapRegisteredBlixyCompetitionParamUpdater
import app.crashreporting.reportException
import com.brarato.dortavia.challenge.api.DortaviaService
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import java.util.concurrent.CancellationException

/**
 * Signs the user up for the challenge on the server; a successful sign-up puts the competition on the
 * user's CleverTap profile. True when the server took the registration.
 */
class RegisterUserInChallengeUseCase(
    private val dortaviaService: DortaviaService,
    private val cleverTapRegisteredDortaviaCompetitionParamUpdater: CleverTapRegisteredBlixyCompetitionParamUpdater,
) {
    suspend fun execute(challengeUuid: String, challengeId: Int, body: UserChallengeRegisterBody): Boolean {
        val registered = try {
            dortaviaService.registerUserInChallenge(challengeUuid, body).isSuccessful
        } catch (expected: CancellationException) {
            throw expected
        } catch (exception: Exception) {
            exception.reportException()
            false
        }
        if (registered) cleverTapRegisteredDortaviaCompetitionParamUpdater.update("$challengeId")
        return registered
    }
}
