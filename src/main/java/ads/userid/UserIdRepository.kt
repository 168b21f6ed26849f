package ads.userid

import app.user.UserIdProviderAndSaver

/**
 * The ad server's id of this user: the stored one, else one the ad server hands out (asked until it answers,
 * then kept for the process); null while neither is known.
 */
class UserIdRepository(private val userIdProviderAndSaver: UserIdProviderAndSaver, private val userIdService: UserIdService) {
    private var requested: String? = null

    @Synchronized
    fun getUserId(): String? = userIdProviderAndSaver.userId ?: requested
        ?: runCatching { userIdService.requestUserId() }.getOrNull()?.also { requested = it }
}
