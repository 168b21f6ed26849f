package profile

import clevertap.CleverTapWrapper

/**
 * Switches the CleverTap profile to the user who has logged in, identified by their uuid (written from
 * its caller, ClevertapUserProfileUpdater); nothing happens while CleverTap is not there.
 */
class UserProfileOnLoginUpdater(private val cleverTapWrapper: CleverTapWrapper) {
    fun updateUserProfile(uuid: String?) {
        cleverTapWrapper.getCleverTapApi()?.onUserLogin(mapOf("Identity" to uuid))
    }
}
