/*
 * Runs on the injected I/O dispatcher. It first records the coordinates as the last acceptance
 * coordinates, then fetches and stores location details for them, and wraps the outcome in a
 * Result instead of throwing.
 */
package app.location.usecase

import location.coordinates.LastAcceptanceCoordinatesSaver
import app.crashreporting.reportException
import com.brarato.api.model.leaflet.LatLng
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetAndSaveContentLocationAndSaveContentAcceptanceUserCoordinatesUseCase(
    private val lastContentChangeAcceptanceCoordinatesSaver: LastAcceptanceCoordinatesSaver,
    private val contentLocationDetailsFetcher: ContentLocationDetailsFetcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun execute(userCoordinates: LatLng): Result<Unit> {
        return withContext(ioDispatcher) {
            try {
                lastContentChangeAcceptanceCoordinatesSaver.save(userCoordinates)
                contentLocationDetailsFetcher.fetchAndSaveContentLocationDetails(userCoordinates)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                reportException(e)
                Result.failure(e)
            }
        }
    }
}
