/*
 * Carries challenge registration input: email, a terms-accepted flag, name and surname, all
 * non-null and serialized under keys with the same names.
 */
package com.brarato.dortavia.challenge.api.model.challenge.register

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserChallengeRegisterBody(
    @param:Json(name = "email")
    val email: String,
    @param:Json(name = "termsAccepted")
    val termsAccepted: Boolean,
    @param:Json(name = "name")
    val name: String,
    @param:Json(name = "surname")
    val surname: String
)
