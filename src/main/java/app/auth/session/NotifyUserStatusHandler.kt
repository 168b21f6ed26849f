/*
 * Decodes the user status from an access token and passes it straight to the notifier on every
 * call, with no check against the previous status.
 */
package app.auth.session

import userinfo.UserInfoDecoder
import userinfo.UserStatusNotifier

class NotifyUserStatusHandler(private val userInfoDecoder: UserInfoDecoder, private val userStatusNotifier: UserStatusNotifier) {

    fun updateUserStatus(accessToken: String) {
        val userStatus = userInfoDecoder.decodeUserStatus(accessToken)
        userStatusNotifier.notifyStatus(userStatus)
    }
}
