package app.onboarding

/**
 * The onboarding state the dialog conditions check: whether onboarding is on for this user,
 * whether its favourites screen was completed, and when (session, time) its screens were accepted.
 */
interface OnboardingFeatureProvider {
    fun isEnabled(): Boolean

    fun isFavouritesScreenCompleted(): Boolean

    // Sessions in which the terms and the favourites screen were accepted; null when not yet.
    fun getTermsAndPrivacyAcceptSession(): Int?

    fun getFavouritesScreenAcceptSession(): Int?

    fun getTermsAndPrivacyPolicyScreenAcceptTimestamp(): Long?

    fun getFavouritesScreenAcceptTimestamp(): Long?
}
