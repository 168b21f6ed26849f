/*
 * Exchanges the stored refresh token for a new token pair through the unauthenticated service and
 * stores the pair on success. If the server rejects the refresh credentials, it wipes local user
 * data. Any other failure is reported as an unknown error and leaves stored state alone.
 */
package auth.session

import app.user.UserDataRemover
import app.user.UserManager2
import com.brarato.api.NoAuthorizationBlixService
import com.brarato.api.model.error.ApiErrorCode
import com.brarato.api.model.user.RefreshTokenRequestBody

internal class TokenRefresher(
    private val service: NoAuthorizationBlixService,
    private val userManager: UserManager2,
    private val errorCodeValidator: ApiErrorCodeValidator,
    private val userDataRemover: UserDataRemover,
) {

    fun refreshAccessTokens(): TokenRefreshResult {
        // With no stored refresh token, requireNotNull throws IllegalArgumentException before any
        // request is sent.
        val tokenPayload = RefreshTokenRequestBody(requireNotNull(userManager.getRefreshToken()))
        // execute blocks the calling thread, and an IOException it throws reaches the caller
        // uncaught.
        val response = service.refreshAccessToken(tokenPayload).execute()
        val newJwtTokens = response.body()

        return when {
            // Both conditions are needed; a 2xx response with a null body falls through to
            // TOKEN_REFRESH_UNKNOWN_ERROR.
            response.isSuccessful && newJwtTokens != null ->
                success(newJwtTokens.accessToken, newJwtTokens.refreshToken)

            // A 401 whose error body carries BAD_CREDENTIALS means the refresh token itself was
            // refused, so the user session is removed.
            response.code() == 401 && errorCodeValidator
                .bodyHasApiErrorCode(response.errorBody(), ApiErrorCode.BAD_CREDENTIALS) -> {
                userDataRemover.removeUserData()
                TokenRefreshResult.USER_NOT_EXISTS
            }

            else -> TokenRefreshResult.TOKEN_REFRESH_UNKNOWN_ERROR
        }
    }

    /**
     * Tokens are saved before success is returned, so callers that retry after
     * TOKEN_REFRESH_SUCCESS read the new access token.
     */
    private fun success(accessToken: String, refreshToken: String): TokenRefreshResult {
        userManager.saveTokens(accessToken, refreshToken)
        return TokenRefreshResult.TOKEN_REFRESH_SUCCESS
    }
}
