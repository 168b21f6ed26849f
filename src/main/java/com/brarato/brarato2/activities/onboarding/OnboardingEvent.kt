package com.brarato.brarato2.activities.onboarding

/** One-off events of the onboarding: Completed once no screen is left. */
sealed class OnboardingEvent {
    object Completed : OnboardingEvent()
}
