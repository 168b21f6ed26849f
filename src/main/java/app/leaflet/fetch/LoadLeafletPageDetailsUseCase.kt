/*
 * Loads leaflet page details for a shop and page on the injected dispatcher and wraps the outcome
 * in a Result, reporting any ordinary exception before returning it as a failure.
 */
package app.leaflet.fetch

import app.consent2.LeafletAndAdInsertRepository
import app.crashreporting.reportException
import app.leaflet.pagedetails.LeafletPageDetails
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class LoadLeafletPageDetailsUseCase(
        private val leafletAndAdInsertRepository: LeafletAndAdInsertRepository,
        private val dispatcher: CoroutineDispatcher
) {

    suspend fun execute(shopId: Long, pageNumber: Int) = withContext(dispatcher) {
        try {
            Result.success(leafletAndAdInsertRepository.getLeafletPageDetails(shopId, pageNumber))
        } catch (e: CancellationException) {
            throw e
        } catch (error: Exception) {
            reportException(error)
            Result.failure(error)
        }
    }
}
