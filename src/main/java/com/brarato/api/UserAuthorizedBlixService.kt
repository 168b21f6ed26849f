package com.brarato.api

import com.brarato.api.model.authcode.RegisterAccountRequestBody
import com.brarato.api.model.brand.FavouriteBrandsRequest
import com.brarato.api.model.cards.AddCardApiModel
import com.brarato.api.model.cards.CardApiModel
import com.brarato.api.model.cards.EditCardApiModel
import com.brarato.api.model.dortabex.DortaBexOffers
import com.brarato.api.model.notification.UserNotificationDataRequest
import com.brarato.api.model.dortabex.PhraseCurrentResultsDto
import com.brarato.api.model.dortabex.SubscriptionOfferIdWithEndDateDto
import com.brarato.api.model.dortabex.SubscriptionOffersRequest
import com.brarato.api.model.dortabex.UpdateSubscriptionPhraseRequest
import com.brarato.api.model.dortabex.SubscribePhraseRequest
import com.brarato.api.model.dortabex.WeldeLioDto
import com.brarato.api.model.shoppinglist.ShoppingListActionToSync
import com.brarato.api.model.shoppinglist.ShoppingListInfo
import com.brarato.api.model.shoppinglist.ShoppingListInfoRequest
import com.brarato.api.model.shoppinglist.ShoppingListMember
import com.brarato.api.model.silentpush.SilentPushDataTypeDto
import com.brarato.api.model.silentpush.SilentPushNotificationRequest
import com.brarato.api.model.user.JwtTokens
import com.brarato.api.model.user.UpdateUserRequest
import com.brarato.api.model.user.UserRegulationsRequest
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's server API for calls made on behalf of the user; its client sends the user's token.
 * Paths are relative to the configured base URL.
 */
interface UserAuthorizedBlixService {
    @POST("user/register")
    suspend fun registerUserAccount(@Body body: RegisterAccountRequestBody): JwtTokens

    /** Only the non-null fields of the request change on the server. */
    @PATCH("user")
    suspend fun updateUser(@Body request: UpdateUserRequest)

    @POST("user/regulations")
    suspend fun sendUserRegulations(@Body request: UserRegulationsRequest)

    @PUT("user/favouriteBrands")
    suspend fun updateFavouriteBrands(@Body request: FavouriteBrandsRequest)

    /** The server gives the added card its uuid. */
    @POST("user/cards")
    suspend fun addCard(@Body card: AddCardApiModel): CardApiModel

    @PUT("user/cards/{cardUuid}")
    suspend fun editCard(@Path("cardUuid") cardUuid: String, @Body card: EditCardApiModel)

    @DELETE("user/cards/{cardUuid}")
    suspend fun removeCard(@Path("cardUuid") cardUuid: String)

    @GET("user/phrases")
    suspend fun getDortaBex(): List<WeldeLioDto>

    /** The server answers with the phrase as observed. */
    @POST("user/phrases")
    suspend fun subscribePhrase(@Body request: SubscribePhraseRequest): WeldeLioDto

    @PUT("user/phrases/{phraseUuid}")
    suspend fun updateSubscriptionPhrase(
        @Path("phraseUuid") phraseUuid: String,
        @Body request: UpdateSubscriptionPhraseRequest
    ): Response<Unit>

    @DELETE("user/phrases/{phraseUuid}")
    suspend fun removeSubscriptionPhrase(@Path("phraseUuid") phraseUuid: String): Response<Unit>

    @DELETE("user/phrases")
    suspend fun removeAllSubscriptionPhrases(): Response<Unit>

    @POST("user/phrases/offers")
    suspend fun getWeldeLioOffers(@Body request: SubscriptionOffersRequest): List<DortaBexOffers>

    @GET("user/phrases/currentResults")
    suspend fun getPhrasesCurrentResults(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): List<PhraseCurrentResultsDto>

    @GET("user/phrases/{phraseUuid}/currentResults")
    suspend fun getCurrentResultsForPhrase(
        @Path("phraseUuid") phraseUuid: String,
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?
    ): List<SubscriptionOfferIdWithEndDateDto>

    @POST("user/silentPush")
    suspend fun getSilentPushNotificationData(
        @Query("lat") latitude: Double?,
        @Query("lng") longitude: Double?,
        @Body request: SilentPushNotificationRequest
    ): Response<List<SilentPushDataTypeDto>>

    @POST("user/notifications")
    suspend fun sendNotificationShowed(@Body request: UserNotificationDataRequest)

    @POST("user/notifications/{pushId}/clicked")
    suspend fun sendNotificationClicked(@Path("pushId") pushId: String)

    /** The user's lists and the lists shared with them. */
    @GET("user/shoppingLists")
    suspend fun getShoppingLists(): List<ShoppingListInfo>

    @POST("user/shoppingLists")
    suspend fun createShoppingList(@Body request: ShoppingListInfoRequest): ShoppingListInfo

    @PATCH("user/shoppingLists/{listUuid}")
    suspend fun updateShoppingList(@Path("listUuid") listUuid: String, @Body request: ShoppingListInfoRequest): ShoppingListInfo

    /** The body is a stored add request (JSON with its add_request_type label). */
    @POST("user/shoppingLists/{listUuid}/items")
    suspend fun addShoppingListElement(@Path("listUuid") listUuid: String, @Body request: RequestBody)

    /** Makes the user a member of the list a join link named. */
    @POST("user/shoppingLists/{listUuid}/members")
    suspend fun joinShoppingList(@Path("listUuid") listUuid: String)

    @GET("user/shoppingLists/{listUuid}/members")
    suspend fun getShoppingListMembers(@Path("listUuid") listUuid: String): List<ShoppingListMember>

    /** The owner takes a member off the list. */
    @DELETE("user/shoppingLists/{listUuid}/members/{memberUuid}")
    suspend fun removeShoppingListMember(@Path("listUuid") listUuid: String, @Path("memberUuid") memberUuid: String)

    /** Removes the user's own list from the server (its members lose it too). */
    @DELETE("user/shoppingLists/{listUuid}")
    suspend fun removeShoppingList(@Path("listUuid") listUuid: String)

    /** Takes the user off the members of a list shared with them. */
    @DELETE("user/shoppingLists/{listUuid}/members")
    suspend fun leaveShoppingList(@Path("listUuid") listUuid: String)

    @POST("user/shoppingLists/{listUuid}/actions")
    suspend fun sendShoppingListActions(
        @Path("listUuid") listUuid: String,
        @Body actions: List<ShoppingListActionToSync>
    )
}
