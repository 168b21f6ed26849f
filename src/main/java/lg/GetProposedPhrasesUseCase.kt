package lg

import app.crashreporting.reportException
import app.consent2.DataFetcher
import com.brarato.api.BlixService
import dortabex.repository.PhraseRepository
import phraseconverter.ProposedPhraseDtoConverter
import phrases.ProposedPhrase
import kotlin.coroutines.cancellation.CancellationException

/**
 * The phrases proposed on the observed-phrases list: those the offers of the user's favourite
 * brands carry (an empty query matches every offer), less the phrases already observed. A failed
 * request is reported and yields an empty list.
 */
class GetProposedPhrasesUseCase(
    private val blixService: BlixService,
    private val proposedPhraseDtoConverter: ProposedPhraseDtoConverter,
    private val dataFetcher: DataFetcher,
    private val phraseRepository: PhraseRepository,
) {
    suspend fun get(): List<ProposedPhrase> =
        try {
            val observed = phraseRepository.getAllPhrases().map { it.uuid }.toSet()
            blixService.getProposedPhrasesBySearch("", dataFetcher.getFavouriteBrandIds().joinToString(","))
                .map(proposedPhraseDtoConverter::convert)
                .filter { it.phraseUuid !in observed }
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (exception: Exception) {
            reportException(exception)
            emptyList()
        }
}
