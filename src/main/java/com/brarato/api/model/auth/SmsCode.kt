package com.brarato.api.model.auth

import com.squareup.moshi.Json

/** A request for a sign-in SMS code to the number (its country prefix and digits, e.g. "+40123456789"). */
data class SmsCodeRequestBody(@Json(name = "phoneNumber") val phoneNumber: String)

/** The code was sent; another may be asked for after this many seconds. */
data class SmsCodeSent(@Json(name = "resendIntervalSeconds") val resendIntervalSeconds: Int)

/** Signs in with the number and the code it received; [signUp] asks for a new account on that number. */
data class SmsSignInRequestBody(
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "code") val code: String,
    @Json(name = "signUp") val signUp: Boolean,
)
