package app.auth

import app.authorization.AuthorizationPreferences
import com.brarato.api.model.auth.UserStatus
import userinfo.UserInfoDecoder

/** The user's status as the stored access token carries it; anonymous while no token is stored. */
class StoredTokenUserStatusProvider(
    private val authorizationPreferences: AuthorizationPreferences,
    private val userInfoDecoder: UserInfoDecoder,
) : UserStatusProvider {
    override fun getUserStatus(): UserStatus =
        authorizationPreferences.getAccessToken()?.let(userInfoDecoder::decodeUserStatus) ?: UserStatus.Anonymous

    /** The user's uuid as the stored access token carries it. */
    fun getUserUuid(): String? = authorizationPreferences.getAccessToken()?.let(userInfoDecoder::decodeUuid)
}
