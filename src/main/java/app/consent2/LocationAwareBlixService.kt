/*
 * Wraps BlixService and UserAuthorizedBlixService calls so that every request carries the current
 * content location. Each method reads locationProvider.contentLocation once, then passes its
 * latitude and longitude alongside the caller's arguments; with no location, both coordinates go
 * as null. Silent push data and phrase results go through UserAuthorizedBlixService, and all other
 * calls go through BlixService. No state is kept between calls.
 */
package app.consent2

import app.location2.CoordinatesLocationProvider
import app.network.ResponseBodyExtractor
import com.brarato.api.BlixService
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.brand.Shop
import com.brarato.api.model.leaflet.LatLng
import com.brarato.api.model.leaflet.product.UniversalProductOfferDto
import com.brarato.api.model.leaflet.product.productdetails.MineRioDetails
import com.brarato.api.model.leaflet.product.productdetails.SimilarOffersRequest
import com.brarato.api.model.dortabex.PhraseCurrentResultsDto
import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import com.brarato.api.model.search.SearchRequest
import com.brarato.api.model.search.SearchResult
import com.brarato.api.model.search.filters.SearchFiltersRequest
import com.brarato.api.model.search.filters.SearchFiltersResult
import com.brarato.api.model.search.suggestions.SearchSuggestionsRequest
import com.brarato.api.model.search.suggestions.SearchSuggestionsResult
import com.brarato.api.model.shoppinglist.offerscount.OffersCountForKeyword
import com.brarato.api.model.silentpush.SilentPushDataTypeDto
import com.brarato.api.model.silentpush.SilentPushNotificationRequest
import retrofit2.Response

/**
 * The location is read on each call, not cached here, so a location change shows up in the next
 * request.
 */
class LocationAwareBlixService(
    private val service: BlixService,
    private val userAuthorizedBlixService: UserAuthorizedBlixService,
    private val locationProvider: CoordinatesLocationProvider
) {
    suspend fun getShopWithLeaflets(shopId: Long): Shop {
        // Reading contentLocation once into a local keeps latitude and longitude from one
        // snapshot, even if the provider's value changes during the call.
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getShopWithLeaflets(shopId, currentLocation?.latitude, currentLocation?.longitude)
    }

    /**
     * Returns the raw retrofit Response, so the caller must check success and read the body
     * itself; radius is passed through unchanged.
     */
    suspend fun getTelraVio(radius: Int): Response<List<Shop>> {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getTelraVio(currentLocation?.latitude, currentLocation?.longitude, radius)
    }

    suspend fun getOfferDetails(offerId: String): UniversalProductOfferDto {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getOfferDetails(offerId, currentLocation?.latitude, currentLocation?.longitude)
    }

    /**
     * The service call takes offerId, limit, latitude, longitude and then the request body, in
     * that order.
     */
    suspend fun getSimilarOffers(
        offerId: String,
        limit: Int,
        similarOffersRequest: SimilarOffersRequest
    ): List<MineRioDetails> {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getSimilarOffers(offerId, limit, currentLocation?.latitude, currentLocation?.longitude, similarOffersRequest)
    }

    /**
     * The query travels inside searchRequest; this method only adds the coordinates in front of
     * it.
     */
    suspend fun getSearchResults(searchRequest: SearchRequest): SearchResult {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getSearchResultsBasedOnQuery(currentLocation?.latitude, currentLocation?.longitude, searchRequest)
    }

    suspend fun getSearchFiltersResults(searchFiltersRequest: SearchFiltersRequest): SearchFiltersResult {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getSearchFiltersResultsBasedOnQuery(currentLocation?.latitude, currentLocation?.longitude, searchFiltersRequest)
    }

    suspend fun getSearchSuggestionsResults(searchSuggestionsRequest: SearchSuggestionsRequest): SearchSuggestionsResult {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getSearchSuggestionsResultsBasedOnQuery(
            currentLocation?.latitude,
            currentLocation?.longitude,
            searchSuggestionsRequest
        )
    }

    /**
     * Only this method unwraps a Response, and orEmpty turns a null result from extractBody into
     * an empty list, so callers get a list rather than null.
     */
    suspend fun getSilentPushNotificationData(
        silentPushNotificationRequest: SilentPushNotificationRequest
    ): List<SilentPushDataTypeDto> {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return ResponseBodyExtractor.extractBody(
            userAuthorizedBlixService.getSilentPushNotificationData(
                currentLocation?.latitude,
                currentLocation?.longitude,
                silentPushNotificationRequest
            )
        ).orEmpty()
    }

    /**
     * Unlike getSilentPushNotificationData, this returns the service result directly, with no body
     * extraction and no empty fallback.
     */
    suspend fun getCurrentResultsForPhrase(phrase: String): List<SubscriptionOfferIdWithEndDateDto> {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return userAuthorizedBlixService.getCurrentResultsForPhrase(phrase, currentLocation?.latitude, currentLocation?.longitude)
    }

    suspend fun getPhrasesCurrentResults(): List<PhraseCurrentResultsDto> {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return userAuthorizedBlixService.getPhrasesCurrentResults(currentLocation?.latitude, currentLocation?.longitude)
    }

    /**
     * All keywords go in one call with a single location, after the coordinates.
     */
    suspend fun getOffersCount(keywords: List<String>): List<OffersCountForKeyword> {
        val currentLocation: LatLng? = locationProvider.contentLocation
        return service.getOffersCount(currentLocation?.latitude, currentLocation?.longitude, keywords)
    }
}
