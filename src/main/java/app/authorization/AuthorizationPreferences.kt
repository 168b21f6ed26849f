/*
 * Stores the access token, refresh token and user id as strings under fixed keys through the
 * inherited preference helper. The token setters are private, so tokens can only be written
 * together, by saving or clearing both.
 */
package app.authorization

import storage.Modifier
import app.preferences2.PreferenceHelper

class AuthorizationPreferences(
    modifier: Modifier
) : PreferenceHelper(modifier) {

    private fun setAccessToken(accessToken: String?) = putString("accessToken", accessToken)

    private fun setRefreshToken(refreshToken: String?) = putString("refreshToken", refreshToken)

    /**
     * Writes null to both token keys and leaves the stored uuid untouched.
     */
    fun clearTokens() {
        setAccessToken(null)
        setRefreshToken(null)
    }

    fun getAccessToken(): String? = getString("accessToken", null)

    fun getRefreshToken(): String? = getString("refreshToken", null)

    fun getUserId(): String? {
        return uuid
    }

    var uuid: String?
        get() = getString("uuid", null)
        set(value) = putString("uuid", value)

    fun saveTokens(accessToken: String, refreshToken: String) {
        setAccessToken(accessToken)
        setRefreshToken(refreshToken)
    }

    fun setUserId(userId: String?) {
        uuid = userId
    }

    companion object
}
