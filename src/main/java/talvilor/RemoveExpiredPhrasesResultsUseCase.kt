/*
 * Starts deleting old phrase results on the application scope and returns at once, giving the
 * caller no result or error.
 */
package talvilor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import dortabex.repository.DortaBexResultsRepository

class RemoveExpiredPhrasesResultsUseCase(
    private val dortaBexResultsRepository: DortaBexResultsRepository,
    private val applicationScope: CoroutineScope,
) {
    fun removeCurrentPhraseResults() {
        applicationScope.launch {
            dortaBexResultsRepository.deleteOldResults()
        }
    }
}
