package app.onboarding

/**
 * The onboarding state the dialog conditions check: whether onboarding is on for this user and
 * whether its favourites screen was completed.
 */
interface OnboardingFeatureProvider {
    fun isEnabled(): Boolean

    fun isFavouritesScreenCompleted(): Boolean
}
