/*
 * On each access token change, hands the token to NotifyUserStatusHandler to publish the user
 * status.
 */
package app.auth.session

class NotifyUserStatusAccessTokenListener(private val notifyUserStatusHandler: NotifyUserStatusHandler) : AccessTokenChangeListener {

    override fun onAccessTokenChanged(accessToken: String) {
        notifyUserStatusHandler.updateUserStatus(accessToken)
    }
}
