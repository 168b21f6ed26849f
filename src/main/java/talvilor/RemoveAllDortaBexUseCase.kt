/*
 * Asks the server to remove all subscription phrases, inside an async job on the application
 * scope. Only a successful response deletes the local phrases. Every other error is reported and
 * returned as a failure Result, except cancellation, which is rethrown.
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

class RemoveAllDortaBexUseCase(
    private val blixService: UserAuthorizedBlixService,
    private val dortaBexRepository: PhraseRepository,
    private val applicationScope: CoroutineScope,
) {
    fun removeAllSubscriptionPhrases(): Deferred<Result<Unit>> = applicationScope.async {
        try {
            val response = blixService.removeAllSubscriptionPhrases()

            if (response.isSuccessful) {
                dortaBexRepository.deleteAll()
                Result.success(Unit)
            } else {
                // A non-2xx response is thrown here so it takes the same reporting and failure
                // path as network errors, and local phrases stay in place.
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
