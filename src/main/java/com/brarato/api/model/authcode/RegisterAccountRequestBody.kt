package com.brarato.api.model.authcode

import com.brarato.api.model.auth.Gender
import com.squareup.moshi.Json
import org.joda.time.LocalDate

/**
 * A new user account: the registration form's answers. The steps collect a first name, no e-mail address: the
 * first answer, which UserRegistrar names email, is that name.
 */
data class RegisterAccountRequestBody(
    @Json(name = "firstName") val firstName: String,
    @Json(name = "birthDate") val birthDate: LocalDate,
    @Json(name = "gender") val gender: Gender,
    @Json(name = "termsAccepted") val termsAccepted: Boolean,
    @Json(name = "marketingAccepted") val marketingAccepted: Boolean
)
