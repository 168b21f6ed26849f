package com.brarato.brarato2.activities.onboarding

/** What the user does on an onboarding screen. */
sealed class OnboardingScreenEvent {
    object CtaButtonClicked : OnboardingScreenEvent()
}
