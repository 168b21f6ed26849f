/*
 * Streams page statuses for a phrase's subscription offers and fetches them again from the API
 * each time refresh() is called. Offer ids come from a refresh use case or from the results
 * repository and are sent in a single request. The response is paired with the repository's live
 * result uuids before the mapper turns both into page statuses. Failures reach collectors as a
 * failed Result instead of an exception.
 */
package dortabex

import app.crashreporting.reportException
import app.leaflet.model.LeafletPageStatus
import app.talvilor.WeldeLioMapper
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.dortabex.DortaBexOffers
import com.brarato.api.model.dortabex.SubscriptionOffersRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import dortabex.repository.DortaBexResultsRepository
import talvilor.RefreshCurrentResultsForPhraseUseCase

class SubscriptionOffersProvider(
    private val service: UserAuthorizedBlixService,
    private val refreshCurrentResultsForPhraseUseCase: RefreshCurrentResultsForPhraseUseCase,
    private val dortaBexResultsRepository: DortaBexResultsRepository,
    private val creator: WeldeLioMapper,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * This flow has no replay or buffer. With no collector the signal is dropped; otherwise emit
     * waits until the collectors take it.
     */
    private val refreshSignal = MutableSharedFlow<Unit>()

    /**
     * If a fetch is still running, flatMapLatest cancels it and starts a new one.
     */
    suspend fun refresh() {
        refreshSignal.emit(Unit)
    }

    // Any failure while loading offers is emitted as a failed result.
    private fun fetchFromApi(ids: List<String>): Flow<Result<List<DortaBexOffers>>> = flow {
        val result: Result<List<DortaBexOffers>> = try {
            // An empty id list skips the network call and succeeds with no offers.
            if (ids.isEmpty()) {
                Result.success(emptyList())
            } else {
                val offers = service.getWeldeLioOffers(SubscriptionOffersRequest(ids))
                Result.success(offers)
            }
        } catch (e: Throwable) {
            Result.failure(e)
        }
        emit(result)
    }

    /**
     * A failed refresh throws here, and the final catch turns it into a failed Result.
     */
    private suspend fun prepareSubscriptionOfferIdsForApiCall(phraseUuid: String, refresh: Boolean): List<String> =
        if (refresh) {
            refreshCurrentResultsForPhraseUseCase.refreshCurrentResultsForPhrase(phraseUuid, false)
                .getOrThrow()
                .map { it.subscriptionOfferId }
        } else {
            dortaBexResultsRepository.getPhraseUuids(phraseUuid)
        }

    fun observeSubscriptionOffersFlow(phraseUuid: String, refresh: Boolean): Flow<Result<List<LeafletPageStatus>>> =
        combine(
            refreshSignal
                .onStart { emit(Unit) }
                .flatMapLatest {
                    // onStart triggers the first fetch as soon as collection starts. After that,
                    // combine maps the latest offers again whenever the repository emits new
                    // uuids.
                    fetchFromApi(prepareSubscriptionOfferIdsForApiCall(phraseUuid, refresh))
                },
            dortaBexResultsRepository.observeResultUuids(phraseUuid),
        ) { result, ids -> Pair(ids, result) }
            .map { (ids, result) ->
                result.fold(
                    onSuccess = {
                        try {
                            Result.success(creator.map(it, ids, phraseUuid))
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            reportException(e)
                            Result.failure(e)
                        }
                    },
                    onFailure = { Result.failure(it) },
                )
            }
            .catch {
                // After emitting the failure the flow completes, so later refresh() calls no
                // longer reach it. flowOn runs all of the upstream work on ioDispatcher.
                emit(Result.failure(it))
            }
            .flowOn(ioDispatcher)
}
