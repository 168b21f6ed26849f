package userinfo

import auth.session.JwtClaimReader
import com.brarato.api.model.auth.UserStatus

/**
 * Reads the user from an access token's claims: a token with a username is a signed-in user's.
 * The claim names are not found in the tree: "username" and "uuid" are assumed.
 */
class UserInfoDecoder(private val jwtClaimReader: JwtClaimReader) {
    fun decodeUserStatus(accessToken: String): UserStatus =
        jwtClaimReader.getStringClaim(accessToken, "username")?.let(UserStatus::NonAnonymous) ?: UserStatus.Anonymous

    fun decodeUuid(accessToken: String): String? = jwtClaimReader.getStringClaim(accessToken, "uuid")
}
