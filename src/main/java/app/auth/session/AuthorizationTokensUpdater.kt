/*
 * Contract for storing a new access and refresh token pair together.
 */
package app.auth.session

interface AuthorizationTokensUpdater {
    fun updateTokens(accessToken: String, refreshToken: String)
}
