/*
 * Loads the ads on the IO dispatcher and maps each one, with its list position, to DorneTecAdData.
 * The outcome comes back as a Result, so callers get failures as values, not exceptions.
 */
package dornetec

import app.crashreporting.reportException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import pl.qpony.adserver.adservercommunication.communication.data.dornetec.AdDorneTec

class GetDorneTecAdsDataUseCase(
    private val dorneTecRepository: AdBlixDorneTecRepository,
    private val dorneTecAdDataCreator: DorneTecAdDataCreator,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * An empty fetch gives a success holding an empty list.
     */
    suspend fun getDorneTecAdsData(): Result<List<DorneTecAdData>> = withContext(ioDispatcher) {
        try {
            val superBanners: List<AdDorneTec> = dorneTecRepository.fetchAds()
            val dorneTecAds: List<DorneTecAdData> = superBanners.mapIndexed { index, bannerDto ->
                dorneTecAdDataCreator.createDorneTecAdData(index, bannerDto)
            }
            return@withContext Result.success(dorneTecAds)
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other exception is reported first and then returned as a failure.
            reportException(exception)
            Result.failure(exception)
        }
    }
}
