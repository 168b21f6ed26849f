package com.brarato.brarato2.activities.auth

/** Where a registration step asks the shared [AuthViewModel] to go on. */
sealed class AuthDestination {
    sealed class Registration : AuthDestination() {
        /** The name step is done with the (trimmed) first name. */
        data class FirstNameEntered(val firstName: String) : Registration()
    }
}
