package ads.userid

import app.user.UserIdProviderAndSaver

/**
 * The ad server's id of this user: the stored one, else one the ad server hands out (asked until it answers,
 * then stored); null while neither is known.
 */
class UserIdRepository(private val userIdProviderAndSaver: UserIdProviderAndSaver, private val userIdService: UserIdService) {
    @Synchronized
    fun getUserId(): String? = userIdProviderAndSaver.userId
        ?: runCatching { userIdService.requestUserId() }.getOrNull()?.also { userIdProviderAndSaver.userId = it }
}
