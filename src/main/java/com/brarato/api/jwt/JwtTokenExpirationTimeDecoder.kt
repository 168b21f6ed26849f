package com.brarato.api.jwt

import com.auth0.android.jwt.JWT
import org.joda.time.DateTime

/** Reads when a JWT expires from its exp claim; a token without one reads as expiring now. */
class JwtTokenExpirationTimeDecoder {
    fun getExpirationTime(token: String): DateTime = DateTime(JWT(token).expiresAt)
}
