package onboarding

/**
 * A screen of the onboarding, one for each screen of the server's onboarding config.
 */
sealed class OnboardingScreen {
    object TermsAndPrivacyPolicy : OnboardingScreen()

    /** The favourite shops screen; [brandCount] is the config's brand count. */
    data class Favourites(val brandCount: Int) : OnboardingScreen()

    sealed class Permission : OnboardingScreen() {
        object Location : Permission()
        object Notifications : Permission()
    }
}
