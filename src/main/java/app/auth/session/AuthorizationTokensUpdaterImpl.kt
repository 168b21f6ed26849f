package app.auth.session

import app.user.UserManager

/**
 * Passes both tokens on to UserManager unchanged.
 */
class AuthorizationTokensUpdaterImpl(private val userManager: UserManager) : AuthorizationTokensUpdater {
    override fun updateTokens(accessToken: String, refreshToken: String) {
        userManager.updateTokens(accessToken, refreshToken)
    }
}
