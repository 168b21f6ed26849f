package com.brarato.brarato2.activities.auth.login

import com.brarato.brarato2.activities.auth.model.PhoneNumber

/**
 * Navigation out of the login screen: closed, or the phone number sent on with the terms flag.
 */
internal sealed class ChallengeIntroductionEvent {
    object CtaButtonClicked : ChallengeIntroductionEvent()
    data class InstructionCopyClicked(val first: PhoneNumber, val second: Boolean) : ChallengeIntroductionEvent()
}
