/*
 * Stores the given result strings for the phrase identified by uuid through insertPhraseResults,
 * suspending until the repository call returns.
 */
package talvilor

import dortabex.repository.DortaBexResultsRepository

class UpdateDortaBexResultsUseCase(
    private val dortaBexResultsRepository: DortaBexResultsRepository,
) {
    suspend fun execute(uuid: String, results: List<String>) {
        dortaBexResultsRepository.insertPhraseResults(uuid, results)
    }
}
