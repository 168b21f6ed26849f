package app.user

/** The user's id and tokens as stored on this device. */
interface UserManager2 : UserDataRemover {
    fun saveUserId(userId: String?)

    fun saveTokens(accessToken: String, refreshToken: String)

    fun getUserId(): String?

    fun getRefreshToken(): String?

    fun getAccessToken(): String?

    fun hasAccessToken(): Boolean

    fun hasUserId(): Boolean
}
