package com.brarato.api.model.auth

/** Whether the user is signed in: anonymous, or known by a [NonAnonymous.username]. */
sealed class UserStatus {
    object Anonymous : UserStatus()

    data class NonAnonymous(val username: String) : UserStatus()
}
