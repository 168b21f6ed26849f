package auth.session

import app.user.UserManager2

internal class ExpiredJwtTokenRefresher(
    private val userManager: UserManager2,
    private val jwtTokenExpirationChecker: JwtExpirationChecker,
    private val jwtTokenRefresher: TokenRefresher,
) {

    /**
     * Synchronized so callers check and refresh one at a time, letting a later caller see the
     * token an earlier refresh stored.
     */
    @Synchronized
    fun refreshIfExpired(): TokenRefreshResult {
        // Without a stored access token there is nothing to refresh.
        val tokenData = userManager.getAccessToken() ?: return TokenRefreshResult.NO_ACTION

        return if (jwtTokenExpirationChecker.isNotExpired(tokenData)) {
            // If the token is not expired, there is no need to refresh it again
            TokenRefreshResult.TOKEN_REFRESH_SUCCESS
        } else {
            jwtTokenRefresher.refreshAccessTokens()
        }
    }
}
