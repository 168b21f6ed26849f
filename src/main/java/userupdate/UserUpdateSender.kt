package userupdate

import clevertap.CleverTapWrapper
import com.brarato.api.UserAuthorizedBlixService
import com.brarato.api.model.user.UpdateUserRequest

/** Sends the device's CleverTap id to the user's profile; nothing is sent while CleverTap gives no id. */
class UserUpdateSender(
    private val service: UserAuthorizedBlixService,
    private val cleverTapWrapper: CleverTapWrapper,
) {

    suspend fun send() {
        val cleverTapId = cleverTapWrapper.getCleverTapApi()?.cleverTapID ?: return
        service.updateUser(UpdateUserRequest(clevertapId = cleverTapId))
    }
}
