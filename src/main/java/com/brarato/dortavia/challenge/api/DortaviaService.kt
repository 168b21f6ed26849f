/*
 * Declares the Retrofit endpoints for challenge data, all as suspend functions to be called from a
 * coroutine, with paths resolved against the base URL of the Retrofit instance that builds the
 * service. Calls returning Response expose the HTTP status and leave error handling to the caller.
 * Calls returning a DTO directly throw HttpException on a non-2xx reply.
 */
package com.brarato.dortavia.challenge.api

import com.brarato.dortavia.challenge.api.model.challenge.ChallengeCouponsDto
import com.brarato.dortavia.challenge.api.model.challenge.details.ChallengeDetailsDto
import com.brarato.dortavia.challenge.api.model.challenge.progress.ChallengeProgressDto
import com.brarato.dortavia.challenge.api.model.challenge.register.UserChallengeRegisterBody
import com.brarato.dortavia.challenge.api.model.challenge.sharedlink.ChallengeSharedLinkDto
import com.brarato.dortavia.challenge.api.model.challenge.summary.ChallengeSummaryDto
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface DortaviaService {
    /**
     * Wrapped in Response, so the caller must check isSuccessful; the body can be null.
     */
    @GET("challenge/summary")
    suspend fun getChallengeSummary(): Response<ChallengeSummaryDto>

    /**
     * Because the return type is the bare DTO, a non-2xx status surfaces as a thrown
     * HttpException.
     */
    @GET("challenge/{uuid}/details")
    suspend fun getChallengeDetails(@Path("uuid") uuid: String): ChallengeDetailsDto

    @GET("challenge/{uuid}/sharedLink")
    suspend fun getChallengeSharedLink(@Path("uuid") uuid: String): ChallengeSharedLinkDto

    @POST("challenge/{uuid}/register")
    suspend fun registerUserInChallenge(@Path("uuid") uuid: String, @Body body: UserChallengeRegisterBody): Response<Void>

    @POST("challenge/{uuid}/progress")
    suspend fun sendChallengeProgress(@Path("uuid") uuid: String, @Body body: List<ChallengeProgressDto>): Response<Void>

    @GET("challenge/{uuid}/coupons")
    suspend fun getChallengeCoupons(@Path("uuid") uuid: String): ChallengeCouponsDto

    /**
     * The path placeholder is userChallengeUuid, and it is filled from the parameter named uuid.
     */
    @POST("challenge/{userChallengeUuid}/appInstallation")
    suspend fun userAppInstalled(@Path("userChallengeUuid") uuid: String): Response<Void>

    @Multipart
    @POST("challenge/{uuid}/receipt")
    suspend fun uploadReceiptFile(@Path("uuid") uuid: String, @Part receipt: MultipartBody.Part): Response<Void>
}
