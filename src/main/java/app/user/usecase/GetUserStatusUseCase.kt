package app.user.usecase

import app.auth.UserStatusProvider
import com.brarato.api.model.auth.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onSubscription
import userinfo.UserStatusNotifier

/** The user's signed-in state: the stored one when collected, then each one a new access token carries. */
class GetUserStatusUseCase(private val userStatusProvider: UserStatusProvider, private val userStatusNotifier: UserStatusNotifier) {
    fun observe(): Flow<UserStatus> = userStatusNotifier.userStatus.onSubscription { emit(userStatusProvider.getUserStatus()) }
}
