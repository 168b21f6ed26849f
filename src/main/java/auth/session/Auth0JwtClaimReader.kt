/*
 * Implements JwtClaimReader with the Auth0 JWT library: each call parses the token again and reads
 * one claim as the requested type.
 */
package auth.session

import com.auth0.android.jwt.JWT

class Auth0JwtClaimReader : JwtClaimReader {

    private fun decodeClaim(token: String, claim: String) = JWT(token).getClaim(claim)

    override fun getStringClaim(token: String, claim: String) = decodeClaim(token, claim).asString()

    override fun getBooleanClaim(token: String, claim: String) = decodeClaim(token, claim).asBoolean()

    override fun getLongClaim(token: String, claim: String) = decodeClaim(token, claim).asLong()
}
