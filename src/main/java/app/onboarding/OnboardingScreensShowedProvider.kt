package app.onboarding

/** The sessions and times the onboarding screens were last shown; null when not shown. */
interface OnboardingScreensShowedProvider {
    fun getLocationScreenShowedSession(): Int?
    fun getFavouritesScreenShowedSession(): Int?
    fun getTermsAndPrivacyShowedSession(): Int?
    fun getNotificationsScreenShowedSession(): Int?
    fun getFavouritesScreenShowedTimestamp(): Long?
    fun getLocationScreenShowedTimestamp(): Long?
    fun getTermsAndPrivacyPolicyScreenShowedTimestamp(): Long?
    fun getNotificationsScreenShowedTimestamp(): Long?
}
