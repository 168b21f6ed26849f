/*
 * Keeps onboarding progress in key-value storage and serves it through the completed-reader,
 * completed-saver and feature-provider interfaces. The boolean getters fall back to false when
 * their key is missing. Only the onboarding-completed flag has a setter in this class.
 */
package onboarding

import app.onboarding.OnboardingFeatureProvider
import app.preferences2.PreferenceHelper
import onboardingstatus.OnboardingCompletedReader
import onboardingstatus.OnboardingCompletedSaver
import storage.Modifier

/**
 * The internal constructor limits creation to this module; the Modifier goes straight to
 * PreferenceHelper.
 */
class OnboardingPreferences internal constructor(modifier: Modifier) :
    PreferenceHelper(modifier),
    OnboardingCompletedReader,
    OnboardingCompletedSaver,
    OnboardingFeatureProvider {
    override fun setOnboardingCompleted(saver: Boolean) {
        // This writes the same key that isOnboardingCompleted reads, so storing false and never
        // storing anything both read back as false.
        putBoolean(ONBOARDING_COMPLETED, saver)
    }

    override fun isOnboardingCompleted(): Boolean = getBoolean2(ONBOARDING_COMPLETED, false)

    /**
     * Both of these flags read false unless true was stored under their keys somewhere other than
     * this class.
     */
    override fun isEnabled(): Boolean = getBoolean2(ONBOARDING_ENABLED, false)

    override fun isFavouritesScreenCompleted(): Boolean = getBoolean2(FAVOURITES_SCREEN_COMPLETED, false)

    // Sessions and times of acceptance read as null until stored.
    override fun getTermsAndPrivacyAcceptSession(): Int? = intOrNull(TERMS_AND_PRIVACY_ACCEPT_SESSION)

    override fun getFavouritesScreenAcceptSession(): Int? = intOrNull(FAVOURITES_SCREEN_ACCEPT_SESSION)

    override fun getTermsAndPrivacyPolicyScreenAcceptTimestamp(): Long? = longOrNull(TERMS_AND_PRIVACY_ACCEPT_TIMESTAMP)

    override fun getFavouritesScreenAcceptTimestamp(): Long? = longOrNull(FAVOURITES_SCREEN_ACCEPT_TIMESTAMP)

    /**
     * The contains check separates an unset key from a stored 0; the default of 0 for getInt only
     * applies once the key is known to exist.
     */
    private fun intOrNull(key: String): Int? = if (contains(key)) getInt(key, 0) else null

    private fun longOrNull(key: String): Long? = if (contains(key)) getLong(key, 0L) else null

    companion object {
        /**
         * These strings are the names under which values are stored; renaming one leaves values
         * saved under the old name unread.
         */
        private const val ONBOARDING_COMPLETED = "onboardingCompleted"
        private const val ONBOARDING_ENABLED = "onboardingEnabled"
        private const val FAVOURITES_SCREEN_COMPLETED = "favouritesScreenCompleted"
        private const val TERMS_AND_PRIVACY_ACCEPT_SESSION = "onboardingTermsAndPrivacyAcceptSession"
        private const val FAVOURITES_SCREEN_ACCEPT_SESSION = "onboardingFavouritesScreenAcceptSession"
        private const val TERMS_AND_PRIVACY_ACCEPT_TIMESTAMP = "onboardingTermsAndPrivacyAcceptTimestamp"
        private const val FAVOURITES_SCREEN_ACCEPT_TIMESTAMP = "onboardingFavouritesScreenAcceptTimestamp"
    }
}
