package com.brarato.brarato2.activities.auth

import org.joda.time.LocalDate

/** Where a registration step asks the shared [AuthViewModel] to go on. */
sealed class AuthDestination {
    sealed class Registration : AuthDestination() {
        /** The name step is done with the (trimmed) first name. */
        data class FirstNameEntered(val firstName: String) : Registration()

        /** The birth-date step is done, with the consent flag carried from the phone-number step. */
        data class BirthDateEntered(val birthDate: LocalDate, val isConsentAccepted: Boolean) : Registration()
    }
}
