package com.brarato.brarato2.activities.auth

import app.auth.session.UserGender

/** A registration step's completed input, handed to the shared [AuthViewModel]. */
sealed class AuthStep {
    sealed class Registration : AuthStep() {
        /** The gender step: the chosen gender and whether its consents were accepted. */
        data class GenderStepSubmission(val gender: UserGender, val isConsentAccepted: Boolean) : Registration()
    }
}
