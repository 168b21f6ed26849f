package com.brarato.api

import com.brarato.api.model.auth.SmsCodeRequestBody
import com.brarato.api.model.auth.SmsCodeSent
import com.brarato.api.model.auth.SmsSignInRequestBody
import com.brarato.api.model.brand.Shop
import com.brarato.api.model.user.JwtTokens
import com.brarato.api.model.dortabex.ProposedPhraseDto
import com.brarato.api.model.leaflet.LeafletBatchRequest
import com.brarato.api.model.leaflet.LeafletWithBrandAndPages
import com.brarato.api.model.leaflet.TrackingPixels
import com.brarato.api.model.leaflet.pages.LeafletPageDetailsDto
import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.leaflet.product.productdetails.MineRioDetails
import com.brarato.api.model.leaflet.product.productdetails.SimilarOffersRequest
import com.brarato.api.model.location.ContentLocationDetailsApiModel
import com.brarato.api.model.location.NearestContentLocationsDetailsApiModel
import com.brarato.api.model.search.SearchRequest
import com.brarato.api.model.search.SearchResult
import com.brarato.api.model.search.filters.SearchFiltersRequest
import com.brarato.api.model.search.filters.SearchFiltersResult
import com.brarato.api.model.search.suggestions.SearchSuggestionsRequest
import com.brarato.api.model.search.suggestions.SearchSuggestionsResult
import com.brarato.api.model.settings.Settings
import com.brarato.api.model.shoppinglist.offerscount.OffersCountForKeyword
import com.brarato.api.model.skin.ForcedThemeDialogProperties
import com.brarato.api.model.skin.SkinProperties
import com.brarato.api.model.skin.base.ThemeStatus
import com.brarato.api.model.priderel.LoyaltyCard
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's server API that needs no signed-in user. Paths are relative to the configured base URL.
 * Calls returning a bare model throw on a non-2xx reply; calls returning Response leave the status
 * to the caller. Null coordinates are left out of the query.
 */
interface BlixService {
    /** Sends a sign-in code by SMS to the number (the phone-number step, and the SMS step's resend). */
    @POST("auth/sms")
    suspend fun sendSmsCode(@Body body: SmsCodeRequestBody): SmsCodeSent

    /** Signs in (or up) with the number and its SMS code: the account's tokens. */
    @POST("auth/sms/verify")
    suspend fun signInWithSmsCode(@Body body: SmsSignInRequestBody): JwtTokens

    @GET("settings")
    suspend fun getSettings(): Response<Settings>

    @GET("shops")
    suspend fun getTelraVio(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Query("radius") radius: Int
    ): Response<List<Shop>>

    /** The most popular brands, most popular first. */
    @GET("brands/popular")
    suspend fun getPopularBrands(): List<Shop>

    /** The loyalty card kinds (shops' cards) the server offers. */
    @GET("loyaltyCards")
    suspend fun getLoyaltyCards(): List<LoyaltyCard>

    /** The ids of the popular loyalty card kinds, most popular first; read at once by its caller. */
    @GET("loyaltyCards/popular")
    fun getPopularLoyaltyCardIds(): Call<List<String>>

    @GET("shops/{shopId}")
    suspend fun getShopWithLeaflets(
        @Path("shopId") shopId: Long,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): Shop

    @POST("leaflets/batch")
    suspend fun getMultipleLeaflets(@Body request: LeafletBatchRequest): List<LeafletWithBrandAndPages>

    @GET("leaflets/{leafletId}/pages/{pageNumber}")
    suspend fun getDetailsForLeafletPage(
        @Path("leafletId") leafletId: Long,
        @Path("pageNumber") pageNumber: Int
    ): LeafletPageDetailsDto

    /** The content location (city, post code, coordinates) that serves the given point. */
    @GET("locations/content")
    suspend fun getContentLocationDetails(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): ContentLocationDetailsApiModel

    /** The content locations whose city name or post code starts with the query. */
    @GET("locations/search")
    suspend fun searchContentLocations(@Query("query") query: String): List<ContentLocationDetailsApiModel>

    /** The content location nearest the given point, and the next nearest ones. */
    @GET("locations/nearest")
    suspend fun getNearestContentLocations(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): NearestContentLocationsDetailsApiModel

    @GET("leaflets/{leafletId}/trackingPixels")
    suspend fun getTrackingPixels(@Path("leafletId") leafletId: Long): TrackingPixels

    @GET("offers/{offerId}")
    suspend fun getOfferDetails(
        @Path("offerId") offerId: String,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): UniversalProductOfferDto

    @POST("offers/{offerId}/similar")
    suspend fun getSimilarOffers(
        @Path("offerId") offerId: String,
        @Query("limit") limit: Int,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Body request: SimilarOffersRequest
    ): List<MineRioDetails>

    @GET("offers/{offerUuid}/phrases")
    suspend fun getPhrasesByOfferUuid(@Path("offerUuid") offerUuid: String): List<ProposedPhraseDto>

    @GET("search/phrases")
    suspend fun getProposedPhrasesBySearch(@Query("query") query: String, @Query("brandIds") brandIds: String): List<ProposedPhraseDto>

    @POST("offers/count")
    suspend fun getOffersCount(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Body keywords: List<String>
    ): List<OffersCountForKeyword>

    @POST("search")
    suspend fun getSearchResultsBasedOnQuery(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Body request: SearchRequest
    ): SearchResult

    @POST("search/filters")
    suspend fun getSearchFiltersResultsBasedOnQuery(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Body request: SearchFiltersRequest
    ): SearchFiltersResult

    @POST("search/suggestions")
    suspend fun getSearchSuggestionsResultsBasedOnQuery(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Body request: SearchSuggestionsRequest
    ): SearchSuggestionsResult

    @GET("skins/status")
    suspend fun getThemeStatusUpdate(@Query("skinId") skinId: Long): ThemeStatus

    @GET("skins/{skinId}")
    suspend fun getThemeDetails(@Path("skinId") skinId: Long): SkinProperties

    @GET("skins/{skinId}/changeDialog")
    suspend fun getSkinChangeDialogProperties(@Path("skinId") skinId: Long): ForcedThemeDialogProperties
}
