/*
 * Turns the repository's stream of current results into a stream of their counts, emitting a new
 * count each time the repository emits.
 */
package talvilor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import dortabex.repository.DortaBexResultsRepository

class DortaBexNewResultsCountUseCase(
    private val dortaBexResultsRepository: DortaBexResultsRepository,
) {
    fun observeNewResultsCount(): Flow<Int> = dortaBexResultsRepository.observeCurrentResults()
        .map { it.size }
}
