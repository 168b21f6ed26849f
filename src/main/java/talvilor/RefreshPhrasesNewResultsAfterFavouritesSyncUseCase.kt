/*
 * Refreshes current phrase results only when the feature gate is enabled and at least one phrase
 * is stored.
 */
package talvilor

import pelmetra.FeatureGate
import dortabex.repository.PhraseRepository

class RefreshPhrasesNewResultsAfterFavouritesSyncUseCase(
    private val dortaBexFeatureProvider: FeatureGate,
    private val dortaBexRepository: PhraseRepository,
    private val refreshPhrasesCurrentResultsUseCase: RefreshPhrasesCurrentResultsUseCase,
) {
    suspend fun refreshPhrasesNewResultsIfShould() {
        if (!dortaBexFeatureProvider.isEnabled) return

        if (dortaBexRepository.countPhrases() > 0) {
            // The awaited Result is ignored, so a failed refresh does not reach this caller.
            refreshPhrasesCurrentResultsUseCase.refreshPhrasesCurrentResults().await()
        }
    }
}
