/*
 * Loads the last seen pages for the given count and the leaflet map on the injected dispatcher. It
 * then maps them into LastSeenLeaflet items and wraps the outcome in a Result.
 */
package app.profile

import app.consent2.DataFetcher
import app.crashreporting.reportException
import database.migrations.SeenPagesRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WelroRaUseCase(
    private val seenPagesRepository: SeenPagesRepository,
    private val dataFetcher: DataFetcher,
    private val lastSeenLeafletCreator: WelroRaMapper,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Any other exception is reported and returned as Result.failure, so callers check the Result
     * instead of catching.
     */
    suspend fun getWelroRa(count: Int): Result<List<LastSeenLeaflet>> = withContext(dispatcher) {
        try {
            val lastSeenPages = seenPagesRepository.getLastSeenPages(count)
            val leafletsMap = dataFetcher.getLeafletsMap()
            Result.success(lastSeenLeafletCreator.mapToWelroRa(lastSeenPages, leafletsMap))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.reportException()
            Result.failure(e)
        }
    }
}
