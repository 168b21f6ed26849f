/*
 * Fetches the current phrase results from the service, passes them to the results repository and
 * then saves the refresh time, all inside an async job on the application scope. Callers get a
 * Deferred holding either success or the caught exception as a failure.
 */
package talvilor

import app.consent2.LocationAwareBlixService
import app.crashreporting.reportException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import time.TimeProvider
import dortabex.repository.DortaBexResultsRepository
import java.util.concurrent.CancellationException
import refresh.ObservedPhrasesRefreshStorage

class RefreshPhrasesCurrentResultsUseCase(
    private val service: LocationAwareBlixService,
    private val dortaBexResultsRepository: DortaBexResultsRepository,
    private val timeProvider: TimeProvider,
    private val applicationScope: CoroutineScope,
) {
    fun refreshPhrasesCurrentResults(
        hideNotificationIfDoesNotExist: Boolean = false,
    ): Deferred<Result<Unit>> = applicationScope.async {
        try {
            val currentSubscription = service.getPhrasesCurrentResults()
            dortaBexResultsRepository.updateResults(currentSubscription, hideNotificationIfDoesNotExist)
            // This runs only after updateResults returns, so a failed fetch or update leaves the
            // previous refresh time unchanged.
            ObservedPhrasesRefreshStorage.saveLastRefreshTime(timeProvider.currentTimeMillis())
            Result.success(Unit)
        } catch (exception: CancellationException) {
            // Rethrown before the general catch so that cancelling the job cancels it, instead of
            // producing a failure Result.
            throw exception
        } catch (exception: Exception) {
            reportException(exception)
            Result.failure(exception)
        }
    }
}
