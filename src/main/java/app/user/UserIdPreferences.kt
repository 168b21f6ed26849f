package app.user

import storage.Modifier

/** Keeps the ad server's user id in the preferences. */
class UserIdPreferences(private val modifier: Modifier) : UserIdProviderAndSaver {
    override var userId: String?
        get() = modifier.getString(KEY_AD_USER_ID, null)
        set(value) = modifier.putString(KEY_AD_USER_ID, value)

    private companion object {
        const val KEY_AD_USER_ID = "adUserId"
    }
}
