/*
 * Acts on a new access token only when it belongs to a different user. It decodes the uuid from
 * the token, stores it, updates the user profile with it and asks the id sender to update.
 */
package app.auth.session

import app.authorization.AuthorizationPreferences
import userinfo.UserInfoDecoder
import javax.inject.Provider
import marketing.CleverTapUpdater as ClevertapIdSender
import profile.UserProfileOnLoginUpdater

class ClevertapUserProfileUpdater(
    private val authorizationPreferences: AuthorizationPreferences,
    private val userInfoDecoder: UserInfoDecoder,
    private val userProfileOnLoginUpdater: UserProfileOnLoginUpdater,
    private val clevertapIdSenderProvider: Provider<ClevertapIdSender>,
) {

    fun updateUserProfile(accessToken: String) {
        val accessTokenUuid = userInfoDecoder.decodeUuid(accessToken)
        // An unchanged uuid means a token refresh for the same user, so nothing is stored or sent.
        if (authorizationPreferences.uuid != accessTokenUuid) {
            authorizationPreferences.uuid = accessTokenUuid
            userProfileOnLoginUpdater.updateUserProfile(accessTokenUuid)
            clevertapIdSenderProvider.get().update()
        }
    }
}
