/*
 * Implements the user manager by delegating storage of the user id and tokens to authorization
 * preferences, and by announcing new access tokens to two listener sets. Reads go straight to
 * preferences, and the presence checks treat blank values as missing. Removing user data is handed
 * to the information cleaner inside runBlocking.
 */
package app.user

import app.auth.jwt.JwtListeners
import app.auth.session.AccessTokenChangeListener
import app.auth.session.UserInformationCleaner
import app.authorization.AuthorizationPreferences
import kotlinx.coroutines.runBlocking

class UserManagerImpl(
    private val authorizationPreferences: AuthorizationPreferences,
    private val userInformationCleaner: UserInformationCleaner,
    private val compositeOnAccessTokensChangedListener: AccessTokenChangeListener,
    private val jwtListeners: JwtListeners,
) : UserManager2 {

    override fun saveUserId(userId: String?) {
        authorizationPreferences.setUserId(userId)
    }

    override fun saveTokens(accessToken: String, refreshToken: String) {
        // Tokens are saved before either listener is called, so listeners that read preferences
        // see the new pair. The composite listener runs before the jwt listeners.
        authorizationPreferences.saveTokens(accessToken, refreshToken)
        compositeOnAccessTokensChangedListener.onAccessTokenChanged(accessToken)
        jwtListeners.notifyAccessTokenChanged(accessToken)
    }

    override fun getUserId(): String? {
        return authorizationPreferences.getUserId()
    }

    override fun getRefreshToken(): String? {
        return authorizationPreferences.getRefreshToken()
    }

    override fun getAccessToken(): String? {
        return authorizationPreferences.getAccessToken()
    }

    override fun hasAccessToken(): Boolean {
        val token: String? = getAccessToken()
        return !token.isNullOrBlank()
    }

    override fun hasUserId(): Boolean {
        val userId: String? = getUserId()
        return !userId.isNullOrBlank()
    }

    override fun removeUserData() {
        // Blocks the calling thread until the stored user information is cleared.
        runBlocking {
            userInformationCleaner.clearUserInformation()
        }
    }
}
