// Stand-in for the ad server SDK's Retrofit service (pl.qpony.adserver, not served on Maven Central): the ad
// inserts of a brand's leaflet, the report that an ad was displayed, and the ads of a placement: sponsored search
// results, search suggestions and feed banners.
package pl.qpony.adserver.adservercommunication.communication.service

import pl.qpony.adserver.adservercommunication.communication.data.AdInsert
import pl.qpony.adserver.adservercommunication.communication.data.AdProductSearchResult
import pl.qpony.adserver.adservercommunication.communication.data.AdSearchSuggestion
import pl.qpony.adserver.adservercommunication.communication.data.dornetec.AdDorneTec
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AdService {
    @GET("ads/inserts/{id}")
    suspend fun getAdInserts(@Path("id") id: Long, @Query("refresh") forceRefresh: Boolean): Response<List<AdInsert>>

    @GET("ads/display/{id}")
    suspend fun getAdDisplay(@Path("id") id: Long, @Query("type") type: String, @QueryMap params: Map<String, String>): Response<Unit>

    @GET("ads/search/{placementId}")
    suspend fun getBlixAdProductSearchResults(@Path("placementId") placementId: Int, @Query("query") query: String): Response<List<AdProductSearchResult>>

    @GET("ads/suggestions/{placementId}")
    suspend fun getBlixAdSearchSuggestions(@Path("placementId") placementId: Int): Response<List<AdSearchSuggestion>>

    @GET("ads/banners/{placementId}")
    suspend fun getBlixDorneTec(@Path("placementId") placementId: Int): Response<List<AdDorneTec>>
}
