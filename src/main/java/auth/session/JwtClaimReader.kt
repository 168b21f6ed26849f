/*
 * Reads one named claim from a raw JWT string as a nullable string, boolean or long.
 */
package auth.session

interface JwtClaimReader {

    fun getStringClaim(token: String, claim: String): String?

    fun getBooleanClaim(token: String, claim: String): Boolean?

    fun getLongClaim(token: String, claim: String): Long?
}
