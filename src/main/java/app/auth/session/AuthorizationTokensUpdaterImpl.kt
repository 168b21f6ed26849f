/*
 * Stores a new token pair by passing both tokens unchanged to the user manager's saveTokens.
 */
package app.auth.session

import app.user.UserManager2

class AuthorizationTokensUpdaterImpl(private val userManager: UserManager2) : AuthorizationTokensUpdater {
    override fun updateTokens(accessToken: String, refreshToken: String) {
        userManager.saveTokens(accessToken, refreshToken)
    }
}
