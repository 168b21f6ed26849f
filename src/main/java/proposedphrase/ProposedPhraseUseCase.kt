package proposedphrase

import app.crashreporting.reportException
import com.brarato.api.BlixService
import phraseconverter.ProposedPhraseDtoConverter
import phrases.ProposedPhrase
import kotlin.coroutines.cancellation.CancellationException

/** The phrase the server proposes for observing after a search; none when it proposes none or the call fails. */
class ProposedPhraseUseCase(
    private val blixService: BlixService,
    private val proposedPhraseDtoConverter: ProposedPhraseDtoConverter,
) {
    suspend fun getProposedPhrase(searchedQuery: String, usedShopIds: List<Long>): ProposedPhrase? =
        try {
            blixService.getProposedPhrasesBySearch(searchedQuery, usedShopIds.joinToString(",")).firstOrNull()?.let(proposedPhraseDtoConverter::convert)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (exception: Exception) {
            reportException(exception)
            null
        }
}
