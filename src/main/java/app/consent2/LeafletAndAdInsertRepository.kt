/*
 * Builds a leaflet-with-shop result and attaches ad inserts to it. Leaflet lookup reads local data
 * first; if the leaflet is missing, it falls back to a batch fetch and starts a background
 * refresh. Ad inserts are fetched under a timeout, and any failure other than real cancellation
 * becomes null, so the leaflet still loads without ads. There are two ad paths: a traced one with
 * a feature-flag timeout, and an untraced one with a fixed limit.
 */
package app.consent2

import ads.repository.AdRepository
import app.logging.NonFatalLogger
import com.brarato.api.BlixService
import com.brarato.brarato2.images.eventbus.AdInsertFetchTimeoutException
import com.brarato.brarato2.utils.fabric.LeafletWithShopNotFoundException
import java.util.concurrent.CancellationException
import tracing.FetchTraceCreator
import tracing.FetchTraceStatus
import brandlift.BrandLiftConsentProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import leaflet.LeafletWithAdInserts
import pl.qpony.adserver.adservercommunication.communication.data.insert.BaseAdInsert
import app.leaflet.pagedetails.LeafletPageDetails
import converter.LeafletPageDetailsConverter

class LeafletAndAdInsertRepository(
    private val adRepository: AdRepository,
    private val dataFetcher: DataFetcher,
    private val service: BlixService,
    private val leafletsBatchFetcher: LeafletsBatchFetcher,
    private val leafletPageDetailsConverter: LeafletPageDetailsConverter,
    private val leafletWithShopExtendedCreator: LeafletWithShopExtendedCreator,
    private val fetchGalleryAdinsertsTimeoutProvider: FeatureFlagReader,
    private val galleryAdInsertsFetchTraceCreator: FetchTraceCreator,
    private val nonFatalLogger: NonFatalLogger,
    private val applicationScope: CoroutineScope,
    private val defaultDispatcher: CoroutineDispatcher,
    private val brandLiftConsentProvider: BrandLiftConsentProvider,
) {
    /**
     * Passes a null adInserts through unchanged. Exceptions from the leaflet lookup propagate, so
     * a missing leaflet fails the whole call even when ads were loaded.
     */
    private suspend fun combineLeafletsWithAdInserts(
        adInserts: List<BaseAdInsert>?,
        leafletId: Long,
    ): LeafletWithAdInserts {
        val leafletWithShopAndAdInserts = getLeafletWithShop(leafletId)
        return LeafletWithAdInserts(
            shop = leafletWithShopAndAdInserts.shop,
            leaflet = leafletWithShopAndAdInserts.leaflet,
            adInserts = adInserts,
        )
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun createAdInsertFetchWithTrace(brandId: Long): List<BaseAdInsert>? {
        // A new trace is created on each call, and every exit path ends it with either stop or
        // cancel.
        val trace = galleryAdInsertsFetchTraceCreator.create()
        try {
            trace.start()
            // Used as the withTimeout duration in milliseconds.
            val timeout = fetchGalleryAdinsertsTimeoutProvider.getFeatureValue()
            val adInserts = withTimeout(timeout) {
                adRepository.getAdInserts(brandId, brandLiftConsentProvider.isConsentGiven())
            }
            // An empty list is still returned, not null, but it is traced with its own status to
            // tell it apart from a result that has inserts.
            if (adInserts.isEmpty()) {
                trace.stop(FetchTraceStatus.EMPTY_SUCCESS)
            } else {
                trace.stop(FetchTraceStatus.SUCCESS)
            }
            return adInserts
        } catch (_: TimeoutCancellationException) {
            // TimeoutCancellationException is a subtype of CancellationException, so this catch
            // must come before the next one or timeouts would be rethrown.
            trace.stop(FetchTraceStatus.TIMEOUT)
            nonFatalLogger.recordException(AdInsertFetchTimeoutException())
            return null
        } catch (e: CancellationException) {
            // Real cancellation from the caller is rethrown so structured concurrency keeps
            // working. The trace gets no status.
            trace.cancel()
            throw e
        } catch (_: Exception) {
            // Ad insert loading failure should not be fatal
            trace.stop(FetchTraceStatus.ERROR)
            return null
        }
    }

    @Suppress("TooGenericExceptionCaught", "MagicNumber")
    private suspend fun createAdInsertOptional(brandId: Long): List<BaseAdInsert>? = try {
        // Fixed 700 ms limit with no trace, unlike the feature-flag timeout above.
        withTimeout(700) {
            adRepository.getAdInserts(brandId, brandLiftConsentProvider.isConsentGiven())
        }
    } catch (_: TimeoutCancellationException) {
        nonFatalLogger.recordException(AdInsertFetchTimeoutException())
        null
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        // Ad insert loading failure should not be fatal
        null
    }

    private fun refreshLeafletsFromServerAndSaveToStorage() {
        // Launched in applicationScope so it outlives the caller. runCatching discards any
        // failure, and nothing waits for it.
        applicationScope.launch { runCatching { dataFetcher.getShopListAfterFetchFromServerAndSaveToStorage() } }
    }

    /**
     * The public fetch uses the traced, feature-flag timeout path.
     */
    suspend fun fetchAdInserts(brandId: Long): List<BaseAdInsert>? = createAdInsertFetchWithTrace(brandId)

    suspend fun getLeafletPageDetails(leafletId: Long, pageNumber: Int): LeafletPageDetails {
        // Goes straight to the service with no local fallback, and errors propagate.
        val response = service.getDetailsForLeafletPage(leafletId, pageNumber)
        return leafletPageDetailsConverter.convert(response)
    }

    // Falls back to the batch fetcher when the leaflet is not stored locally
    suspend fun getLeafletWithShop(leafletId: Long): ShopAndLeafletExtended = try {
        dataFetcher.getLeafletWithShop(leafletId)
    } catch (e: CancellationException) {
        throw e
    } catch (shopNotFoundException: LeafletWithShopNotFoundException) {
        // Uses the id carried by the exception. If the batch fetcher returns null, the original
        // not-found exception is rethrown.
        val leafletWithShopAndPages = leafletsBatchFetcher.getLeafletWithBrandAndPages(shopNotFoundException.leafletId)
            ?: throw shopNotFoundException
        // The refresh only starts here, and the result is built without waiting for it.
        refreshLeafletsFromServerAndSaveToStorage()
        leafletWithShopExtendedCreator.createLeafletWithShopExtended(leafletWithShopAndPages)
    }

    /**
     * The ad fetch and the leaflet lookup run one after the other, so a slow ad server can add up
     * to 700 ms before the lookup starts.
     */
    suspend fun getLeafletWithShopAndAdInserts(leafletId: Long): LeafletWithAdInserts = withContext(defaultDispatcher) {
        val adInserts = createAdInsertOptional(leafletId)
        combineLeafletsWithAdInserts(adInserts, leafletId)
    }

    suspend fun getLeafletWithShopCombiningAdInserts(leafletId: Long, adInserts: List<BaseAdInsert>?): LeafletWithAdInserts =
        withContext(defaultDispatcher) {
            // Uses ad inserts fetched earlier by the caller, so no ad request is made here.
            combineLeafletsWithAdInserts(adInserts, leafletId)
        }

    companion object
}
