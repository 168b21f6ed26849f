package userinfo

import com.brarato.api.model.auth.UserStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Publishes the user's status each time a new access token carries one (NotifyUserStatusHandler). */
class UserStatusNotifier {
    private val statuses = MutableSharedFlow<UserStatus>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The statuses published from the moment of collection on. */
    val userStatus: SharedFlow<UserStatus> = statuses.asSharedFlow()

    fun notifyStatus(userStatus: UserStatus) {
        statuses.tryEmit(userStatus)
    }
}
