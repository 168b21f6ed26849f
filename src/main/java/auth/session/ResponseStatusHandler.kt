/*
 * Maps a response to a token action using its status code and API error code. On a 401, an
 * invalid-JWT code forces a refresh. An expired-JWT code goes through the synchronized
 * ExpiredJwtTokenRefresher, which skips the network call when the stored token is already valid. A
 * 400 or 404 with user-not-found clears local user data.
 */
package auth.session

import app.user.UserDataRemover
import okhttp3.Response

internal class ResponseStatusHandler(
    private val tokenRefresher: TokenRefresher,
    private val expiredJwtTokenRefresher: ExpiredJwtTokenRefresher,
    private val errorCodeValidator: ErrorCodeChecker,
    private val userDataRemover: UserDataRemover,
) {

    fun handleResponse(response: Response): TokenRefreshResult =
        when (response.code) {
            401 -> {
                when {
                    // Invalid is checked before expired, so an invalid token is always refreshed
                    // without first checking the stored expiry.
                    errorCodeValidator.isJwtInvalid(response) -> {
                        tokenRefresher.refreshAccessTokens()
                    }
                    errorCodeValidator.isJwtExpired(response) -> {
                        expiredJwtTokenRefresher.refreshIfExpired()
                    }
                    else -> {
                        // Any other 401 leaves the stored tokens untouched.
                        TokenRefreshResult.NO_ACTION
                    }
                }
            }
            // Only these two codes are checked for user-not-found; other statuses with that code
            // still give NO_ACTION.
            400, 404 -> {
                if (errorCodeValidator.isUserNotFound(response)) {
                    userDataRemover.removeUserData()
                    TokenRefreshResult.USER_NOT_EXISTS
                } else {
                    TokenRefreshResult.NO_ACTION
                }
            }
            else -> TokenRefreshResult.NO_ACTION
        }
}
