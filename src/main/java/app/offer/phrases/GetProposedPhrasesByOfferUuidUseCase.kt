/*
 * Fetches proposed phrases for an offer from BlixService and converts each DTO. Any
 * non-cancellation failure is reported and yields an empty list, so callers cannot tell an error
 * from an offer with no phrases.
 */
package app.offer.phrases

import app.crashreporting.reportException
import com.brarato.api.BlixService
import phraseconverter.ProposedPhraseDtoConverter
import phrases.ProposedPhrase
import java.util.concurrent.CancellationException

class GetProposedPhrasesByOfferUuidUseCase(
    private val blixService: BlixService,
    private val proposedPhraseDtoConverter: ProposedPhraseDtoConverter,
) {

    suspend fun getProposedPhrases(offerUuid: String): List<ProposedPhrase> =
        try {
            Result.success(blixService.getPhrasesByOfferUuid(offerUuid))
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (exception: Exception) {
            reportException(exception)
            Result.failure(exception)
        }.fold(
            onSuccess = { proposedPhraseDtos ->
                proposedPhraseDtos.map { proposedPhraseDto ->
                    proposedPhraseDtoConverter.convert(proposedPhraseDto)
                }
            },
            onFailure = { emptyList() },
        )
}
