package app.user.usecase

import app.auth.UserStatusProvider
import com.brarato.api.model.auth.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The user's signed-in state, read when collected. */
class GetUserStatusUseCase(private val userStatusProvider: UserStatusProvider) {
    fun observe(): Flow<UserStatus> = flow { emit(userStatusProvider.getUserStatus()) }
}
