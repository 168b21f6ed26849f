package app.search.data

import ads.repository.AdBlixRepository
import pl.qpony.adserver.adservercommunication.communication.data.AdProductSearchResult
import kotlin.coroutines.cancellation.CancellationException

/** The sponsored products of a search, from the ad server's search placement; none when it can't answer. */
class AdProductRepository(private val adBlixRepository: AdBlixRepository) {
    suspend fun getAdProducts(query: String): List<AdProductSearchResult> =
        try {
            adBlixRepository.getAdProductSearchResult(SEARCH_PLACEMENT_ID, query)
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (exception: Exception) {
            emptyList()
        }

    private companion object {
        const val SEARCH_PLACEMENT_ID = 0
    }
}
