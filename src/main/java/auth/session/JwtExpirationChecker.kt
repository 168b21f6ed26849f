/*
 * Treats a token as valid only while its decoded expiration time is still later than now.
 */
package auth.session

import com.brarato.api.jwt.JwtTokenExpirationTimeDecoder

internal class JwtExpirationChecker(private val expirationTimeDecoder: JwtTokenExpirationTimeDecoder) {

    fun isNotExpired(token: String): Boolean =
        expirationTimeDecoder.getExpirationTime(token).isAfterNow
}
