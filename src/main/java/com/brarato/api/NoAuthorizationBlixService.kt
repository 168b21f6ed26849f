package com.brarato.api

import com.brarato.api.model.user.JwtTokens
import com.brarato.api.model.user.RefreshTokenRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's server API for token refresh; its client adds no user token, and the call runs
 * synchronously through Call.execute.
 */
interface NoAuthorizationBlixService {
    @POST("auth/refresh")
    fun refreshAccessToken(@Body body: RefreshTokenRequestBody): Call<JwtTokens>
}
