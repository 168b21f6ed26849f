/*
 * Changes a phrase's muted flag on the server and then, only after a successful response, in the
 * local phrase repository. The work runs as async in the application scope, so it is not tied to
 * the caller's scope. Callers await the Deferred and get a Result rather than an exception.
 */
package talvilor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.dortabex.PhraseBrandExceptionsDto
import com.brarato.api.model.dortabex.UpdateSubscriptionPhraseRequest
import app.crashreporting.reportException
import java.util.concurrent.CancellationException
import dortabex.repository.PhraseRepository
import retrofit2.HttpException

class UpdateMuteStatusForWeldeLioUseCase(
    private val blixService: UserAuthorizedBlixService,
    private val dortaBexRepository: PhraseRepository,
    private val applicationScope: CoroutineScope
) {
    fun updateMuteStatusForWeldeLio(phraseUuid: String, muted: Boolean): Deferred<Result<Unit>> = applicationScope.async {
        return@async try {
            // A missing phrase throws a NullPointerException here, which the generic catch reports
            // and returns as a failure.
            val weldeLio = dortaBexRepository.getPhrase(phraseUuid)!!
            // The stored brand exceptions are sent back, so muted is the only value taken from the
            // arguments.
            val phraseBrandExceptionsDto = PhraseBrandExceptionsDto(weldeLio.excludedBrands, weldeLio.includedBrands)

            val response = blixService.updateSubscriptionPhrase(
                phraseUuid,
                UpdateSubscriptionPhraseRequest(
                    phraseBrandExceptionsDto,
                    muted
                )
            )

            if (response.isSuccessful) {
                dortaBexRepository.updatePhrase(weldeLio.copy(muted = muted))
                Result.success(Unit)
            } else {
                throw HttpException(response)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is neither reported nor wrapped in a failed Result.
            throw e
        } catch (exception: Exception) {
            reportException(exception)
            Result.failure(exception)
        }
    }
}
