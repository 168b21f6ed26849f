/*
 * Fetches the shop list once the network is available, retrying after failures. Up to two attempts
 * run on the given dispatcher, and each waits for the network before fetching. A success returns
 * at once, and errors are swallowed, so execute returns normally even when both attempts fail.
 */
package app.onboarding2

import app.consent2.DataFetcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import leaflet2.NetworkAvailabilityWaiter

class GetLeafletsInternetAwareUseCase(
    private val internetAvailableProvider: NetworkAvailabilityWaiter,
    private val dataFetcher: DataFetcher,
    private val dispatcher: CoroutineDispatcher
) {

    companion object {
        private const val RETRY_MAX_COUNT = 2
        private const val RETRY_DELAY = 5000L
    }

    suspend fun execute() {
        withContext(dispatcher) {
            // Each failed attempt is followed by a delay before the next one
            repeat(RETRY_MAX_COUNT) {
                try {
                    internetAvailableProvider.awaitNetwork()

                    if (!isActive) return@withContext

                    dataFetcher.getShopsList(true)
                    return@withContext
                } catch (e: Exception) {
                    // With two attempts, a second failure still waits 5000 ms before execute
                    // returns.
                    delay(RETRY_DELAY)
                }
            }
        }
    }
}
