/*
 * On each access token change, passes the token to ClevertapUserProfileUpdater to refresh the
 * user's profile.
 */
package app.auth.session

class ClevertapAccessTokenListener(private val clevertapUserProfileUpdater: ClevertapUserProfileUpdater) : AccessTokenChangeListener {

    override fun onAccessTokenChanged(accessToken: String) {
        clevertapUserProfileUpdater.updateUserProfile(accessToken)
    }
}
