/*
 * Sends a phrase's included and excluded brand lists and its muted flag to the server on the IO
 * dispatcher, then refreshes that phrase's current results. The refresh runs only after a
 * successful response. Otherwise an HttpException reaches the caller and no refresh happens.
 */
package talvilor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.dortabex.PhraseBrandExceptionsDto
import com.brarato.api.model.dortabex.UpdateSubscriptionPhraseRequest
import retrofit2.HttpException

class UpdateSubscriptionPhraseUseCase(
    private val blixService: UserAuthorizedBlixService,
    private val refreshCurrentResultsForPhraseUseCase: RefreshCurrentResultsForPhraseUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun updateSubscriptionPhrase(
        uuid: String,
        phraseIncludedBrands: List<Long>,
        phraseExcludedBrands: List<Long>,
        muted: Boolean

    ) {
        withContext(ioDispatcher) {
            val response = blixService.updateSubscriptionPhrase(
                uuid,
                UpdateSubscriptionPhraseRequest(
                    PhraseBrandExceptionsDto(
                        included = phraseIncludedBrands,
                        excluded = phraseExcludedBrands
                    ),
                    isMuted = muted
                )
            )
            if (response.isSuccessful) {
                // The refresh runs inside withContext, so updateSubscriptionPhrase returns only
                // after it finishes, and any exception it throws reaches the caller.
                refreshCurrentResultsForPhraseUseCase.refreshCurrentResultsForPhrase(
                    phraseUuid = uuid,
                    isForced = false
                )
            } else {
                throw HttpException(response)
            }
        }
    }
}
