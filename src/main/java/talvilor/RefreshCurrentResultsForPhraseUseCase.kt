/*
 * Fetches a phrase's current results from the service, stores them in the results repository on
 * success, and returns the outcome as a Result.
 */
package talvilor

import app.consent2.LocationAwareBlixService
import app.crashreporting.reportException
import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import java.util.concurrent.CancellationException
import dortabex.repository.DortaBexResultsRepository

class RefreshCurrentResultsForPhraseUseCase(
    private val service: LocationAwareBlixService,
    private val dortaBexResultsRepository: DortaBexResultsRepository,
) {
    suspend fun refreshCurrentResultsForPhrase(phraseUuid: String, isForced: Boolean): Result<List<SubscriptionOfferIdWithEndDateDto>> {
        val result = try {
            Result.success(service.getCurrentResultsForPhrase(phraseUuid))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Other failures are reported and wrapped, and the repository is left untouched.
            e.reportException()
            Result.failure(e)
        }

        if (result.isSuccess) {
            // isForced is passed to the repository unchanged.
            dortaBexResultsRepository.updateResultsForPhrase(phraseUuid, result.getOrThrow(), isForced)
        }

        return result
    }
}
