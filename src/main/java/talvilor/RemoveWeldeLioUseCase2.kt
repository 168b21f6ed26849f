/*
 * Removes one subscription phrase by UUID, first on the server and then locally, inside an async
 * job on the application scope. Errors are reported and returned as a failure Result, and
 * cancellation is rethrown.
 */
package talvilor

import com.brarato.api.UserAuthorizedBlixService
import app.crashreporting.reportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import dortabex.repository.PhraseRepository
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class RemoveWeldeLioUseCase2(
    private val blixService: UserAuthorizedBlixService,
    private val dortaBexRepository: PhraseRepository,
    private val applicationScope: CoroutineScope,
) {
    fun removeWeldeLio(phraseUuid: String): Deferred<Result<Unit>> = applicationScope.async {
        try {
            val response = blixService.removeSubscriptionPhrase(phraseUuid)

            if (response.isSuccessful) {
                // This runs only after a successful response, so a failed server call leaves the
                // local phrase stored.
                dortaBexRepository.deletePhrase(phraseUuid)
                Result.success(Unit)
            } else {
                // Wrapping the response lets the shared catch report it and return it as a
                // failure.
                throw HttpException(response)
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            reportException(exception)
            Result.failure(exception)
        }
    }
}
