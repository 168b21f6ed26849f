package com.brarato.brarato2.activities.auth

import com.brarato.brarato2.activities.auth.model.PhoneNumber

/** What a step of the sign-in screen hands to the shared [AuthViewModel]. */
sealed class AuthEvent {
    /** The phone-number step was sent: the number, and whether the privacy policy was accepted. */
    data class ChallengeFileSourceEvent(val phoneNumber: PhoneNumber, val isPrivacyPolicyAccepted: Boolean) : AuthEvent()
}
