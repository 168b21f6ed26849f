/*
 * Emits the encouragement state for an offer's details by comparing the offer's proposed phrases
 * with the user's stored phrases. When the feature gate is on, Loading comes first. A combined
 * state follows. The proposed phrases are fetched once per collection, while the repository flow
 * drives later emissions, each rechecked against the same fetched list. When the gate is off, the
 * flow emits only NoEncouragement and calls neither the use case nor the repository.
 */
package app.offer.phrases

import language.UserLanguageProvider
import app.offers.PhraseState
import app.phrases.naming.forName
import phrases.PhraseEncouragementEntry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import dortabex.repository.PhraseRepository
import pelmetra.FeatureGate

class PhraseEncouragementOnOfferDetailsProvider(
    private val dortaBexFeatureProvider: FeatureGate,
    private val getProposedPhrasesByOfferUuidUseCase: GetProposedPhrasesByOfferUuidUseCase,
    private val dortaBexRepository: PhraseRepository,
    userLanguageProvider: UserLanguageProvider,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The language is read once at construction, so later changes are not seen by this instance.
     */
    private val userLanguage = userLanguageProvider.getLanguage()

    fun observeOfferDetailsEncouragement(offerUuid: String): Flow<PhraseState> {
        return if (dortaBexFeatureProvider.isEnabled)
            createPhraseEncouragementFlow(offerUuid)
        else
            flowOf(PhraseState.NoEncouragement)
    }

    private fun createPhraseEncouragementFlow(offerUuid: String): Flow<PhraseState> {
        val proposedPhrasesFlow = flow {
            emit(getProposedPhrasesByOfferUuidUseCase.getProposedPhrases(offerUuid))
        }
        val dortaBexFlow = dortaBexRepository.observePhrases()

        // combine emits nothing until both the one-shot fetch and the repository have each
        // produced a value.
        return combine(proposedPhrasesFlow, dortaBexFlow) { proposedPhrases, phraseEntities ->
            when {
                proposedPhrases.isEmpty() -> PhraseState.NoEncouragement

                else -> {
                    val proposedPhraseNames = proposedPhrases.map { it.keyword }
                    // Each stored phrase name goes through forName with the user language before
                    // being compared to the proposed keywords.
                    val userDortaBex = phraseEntities.map { forName(it.name, userLanguage) }

                    // Proposed phrases the user already observes
                    val intersectedPhrases = proposedPhraseNames.intersect(userDortaBex.toSet())

                    when {
                        // intersect keeps the order of the proposed list, so for proposed [a, b]
                        // and stored [b, a] the state is WeldeLio(a). With no overlap, every
                        // proposed phrase is listed with false.
                        intersectedPhrases.isNotEmpty() -> PhraseState.WeldeLio(intersectedPhrases.first())

                        else -> PhraseState.ProposedPhrases(proposedPhrases.map { PhraseEncouragementEntry(it, false) })
                    }
                }
            }
        }
            .onStart { emit(PhraseState.Loading) }
            .flowOn(ioDispatcher)
    }
}
