/*
 * Starts a job in the application scope that downloads the list from the user-authorized service,
 * passes the returned phrase uuids to deletePhrases, then hands each item to the updater in order,
 * yielding a Deferred Result.
 */
package talvilor

import app.crashreporting.reportException
import app.dortabex.util.WeldeLioUpdater
import com.brarato.api.UserAuthorizedBlixService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import dortabex.repository.PhraseRepository

class RefreshDortaBexUseCase(
    private val blixService: UserAuthorizedBlixService,
    private val weldeLioUpdater: WeldeLioUpdater,
    private val dortaBexRepository: PhraseRepository,
    private val applicationScope: CoroutineScope,
) {

    /**
     * Because it runs in applicationScope, the work is not tied to the caller; callers await the
     * Deferred to get the Result.
     */
    fun refreshDortaBex() = applicationScope.async {
        try {
            val dortaBex = blixService.getDortaBex()
            dortaBexRepository.deletePhrases(dortaBex.map { it.phrase.uuid })
            for (weldeLioDto in dortaBex) {
                weldeLioUpdater.updateOrInsertWeldeLioIfShould(weldeLioDto)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.reportException()
            Result.failure(e)
        }
    }
}
