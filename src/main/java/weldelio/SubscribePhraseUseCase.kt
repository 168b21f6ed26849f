package weldelio

import app.dortabex.util.WeldeLioUpdater
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.dortabex.PhraseBrandExceptionsDto
import com.brarato.api.model.dortabex.SubscribePhraseRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import phrases.ProposedPhrase
import kotlin.coroutines.cancellation.CancellationException

/**
 * Observes a proposed phrase on the server (no brand exceptions, its categories, not muted) and stores
 * the observed phrase locally. Runs on the application scope, so it finishes even if the caller goes.
 */
class SubscribePhraseUseCase(
    private val blixService: UserAuthorizedBlixService,
    private val weldeLioUpdater: WeldeLioUpdater,
    private val applicationScope: CoroutineScope,
) {
    fun subscribe(phrase: ProposedPhrase): Deferred<Result<Unit>> = applicationScope.async {
        try {
            val request = SubscribePhraseRequest(phrase.phraseUuid, PhraseBrandExceptionsDto(emptyList(), emptyList()), phrase.categoryIds, false)
            weldeLioUpdater.updateOrInsertWeldeLioIfShould(blixService.subscribePhrase(request))
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (@Suppress("TooGenericExceptionCaught") e: Exception) {
            Result.failure(e)
        }
    }
}
