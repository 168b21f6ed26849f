/*
 * Loads a universal product offer by UUID on the injected IO dispatcher and wraps it in a Result.
 * Ordinary exceptions are reported and returned as failures, while cancellation is rethrown.
 */
package app.offer.phrases

import app.crashreporting.reportException
import com.brarato.brarato2.activities.display.leaflet.model.UniversalProductOffer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import productdetails.UniversalProductOfferDetailsRepository
import java.util.concurrent.CancellationException

class GetUniversalProductOfferInfoUseCase(
    private val universalProductOfferDetailsRepository: UniversalProductOfferDetailsRepository,
    private val ioDispatcher: CoroutineDispatcher,
) {

    suspend fun getUniversalProductOfferInfo(productUuid: String): Result<UniversalProductOffer> =
        withContext(ioDispatcher) {
            try {
                val universalProductOffer = universalProductOfferDetailsRepository.getUniversalProductOffer(productUuid)
                Result.success(universalProductOffer)
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                reportException(throwable)
                Result.failure(throwable)
            }
        }
}
