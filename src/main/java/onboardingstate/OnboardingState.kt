package onboardingstate

import onboarding.OnboardingScreen

/** What the onboarding shows: the current screen, none until the first one is known. */
data class OnboardingState(val screen: OnboardingScreen? = null) {
    fun withScreen(screen: OnboardingScreen): OnboardingState = copy(screen = screen)
}
