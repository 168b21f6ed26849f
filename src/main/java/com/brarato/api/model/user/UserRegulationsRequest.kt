package com.brarato.api.model.user

import com.squareup.moshi.Json

/** The terms and privacy policy version the user accepted. */
data class UserRegulationsRequest(
    @param:Json(name = "termsAndPrivacyPolicyVersion") val termsAndPrivacyPolicyVersion: String,
)
