/*
 * Records a seen leaflet page and reports whether every standard page has now been seen. The
 * repository returns the seen standard indices, and the evaluator checks them against the expected
 * set. Errors other than cancellation are reported and come back as a failed Result.
 */
package leaflet.usecase

import database.migrations.SeenPagesRepository
import app.crashreporting.reportException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class GetPageIsReadFullUseCase(
    private val seenPagesRepository: SeenPagesRepository,
    private val wasLeafletFullySeenEvaluator: WasLeafletFullySeenEvaluator,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun saveLeafletPageSeenAndReturnIsAllStandardLeafletPagesSeen(
        leafletId: Long,
        pageId: Long?,
        pageIndex: Int,
        standardPagesIndices: Set<Int>,
    ): Result<Boolean> = withContext(dispatcher) {
        try {
            // A non-null pageId is converted from seconds to milliseconds before it is stored as
            // optionalId, so 5 becomes 5000.
            val readIndices = seenPagesRepository.saveLeafletPageSeenAndReturnSeenStandardPagesIndices(
                leafletId = leafletId,
                pageIndex = pageIndex,
                optionalId = pageId?.let(TimeUnit.SECONDS::toMillis),
            )

            Result.success(
                wasLeafletFullySeenEvaluator.evaluate(
                    seenIndices = readIndices,
                    standardPagesIndices = standardPagesIndices,
                )
            )
        } catch (exception: CancellationException) {
            // Rethrown so that cancellation still stops the coroutine instead of becoming a failed
            // Result.
            throw exception
        } catch (exception: Exception) {
            reportException(exception)
            Result.failure(exception)
        }
    }
}
