package app.cache.factories

import clevertap.CleverTapWrapper

/** Sends user parameters to the CleverTap profile, when CleverTap is there. */
class UserParamsUpdater(private val cleverTapWrapper: CleverTapWrapper) {
    fun updateUserParams(params: Map<String, Any?>) {
        cleverTapWrapper.getCleverTapApi()?.pushProfile(params)
    }
}
