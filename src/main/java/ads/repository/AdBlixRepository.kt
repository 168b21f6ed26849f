/*
 * Fetches Blix ad product search results, search suggestions and DorneTec items for a placement
 * through AdService. Every call handles the response the same way: a 204 gives an empty list, any
 * other 2xx gives the decoded body, and any other status throws HttpException. The private helpers
 * hold this handling and the public wrappers call them, while getDorneTec repeats it inline.
 */
package ads.repository

import pl.qpony.adserver.adservercommunication.communication.data.AdProductSearchResult
import pl.qpony.adserver.adservercommunication.communication.data.AdSearchSuggestion
import pl.qpony.adserver.adservercommunication.communication.data.dornetec.AdDorneTec
import pl.qpony.adserver.adservercommunication.communication.service.AdService
import retrofit2.HttpException

class AdBlixRepository(private val adService: AdService) {

    private suspend fun getAdProductSearchResultInternal(placementId: Int, query: String): List<AdProductSearchResult> {
        val response = adService.getBlixAdProductSearchResults(placementId, query)
        if (response.isSuccessful) {
            // A 204 No Content reply has no body, so it is checked before the body is read.
            if (response.code() == 204) {
                return emptyList()
            }
            // Any other 2xx reply must carry a body; a null one fails here with
            // IllegalArgumentException instead of returning an empty list.
            return requireNotNull(response.body())
        } else {
            throw HttpException(response)
        }
    }

    private suspend fun getAdSearchSuggestionInternal(placementId: Int): List<AdSearchSuggestion> {
        val response = adService.getBlixAdSearchSuggestions(placementId)
        if (response.isSuccessful) {
            if (response.code() == 204) {
                return emptyList()
            }
            return requireNotNull(response.body())
        } else {
            throw HttpException(response)
        }
    }

    suspend fun getAdProductSearchResult(placementId: Int, query: String) = 
        getAdProductSearchResultInternal(placementId, query).toList()

    suspend fun getAdSearchSuggestion(placementId: Int) = 
        getAdSearchSuggestionInternal(placementId).toList()

    suspend fun getDorneTec(placementId: Int): List<AdDorneTec> {
        val response = adService.getBlixDorneTec(placementId)
        if (response.isSuccessful)
        {
            if (response.code() == 204) {
                return emptyList()
            }
            return requireNotNull(response.body())
        } else {
            throw HttpException(response)
        }
    }
}
