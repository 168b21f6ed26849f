package app.auth

import com.brarato.api.model.auth.UserStatus

/** The signed-in state of the user now. */
interface UserStatusProvider {
    fun getUserStatus(): UserStatus
}
