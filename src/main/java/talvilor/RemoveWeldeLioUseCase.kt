/*
 * execute only records a show entry for externalId through IncentiveShowRepository.insertShow.
 */
package talvilor

import dortabex.repository.IncentiveShowRepository

class RemoveWeldeLioUseCase(
    private val repository: IncentiveShowRepository,
) {
    suspend fun execute(externalId: String) {
        repository.insertShow(externalId)
    }
}
