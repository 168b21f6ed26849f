/*
 * Stores onboarding screen state as preferences through PreferenceHelper's contains, get and put
 * calls, serving five interfaces from one set of string keys. Completion flags pass false as the
 * default, while every last-seen session and timestamp getter checks contains first and returns
 * null for a key never written, so a stored 0 is told apart from absence. The location and
 * notifications getters of the showed provider delegate to the LastSeen getters, so one write
 * through LastSeenWriter is seen by both readers.
 */
package app.onboarding

import app.preferences2.PreferenceHelper
import storage.Modifier

class OnboardingScreenPrefs(modifier: Modifier) : PreferenceHelper(modifier), ScreenCompletionReader, ScreenCompletionWriter, LastSeenReader, LastSeenWriter, OnboardingScreensShowedProvider {

    companion object {}

    /**
     * false is passed as the default for a flag never stored.
     */
    override fun isLocationScreenCompleted(): Boolean {
        return getBoolean("locationScreenCompleted", false)
    }

    override fun setLocationScreenCompleted(value: Boolean) {
        putBoolean("locationScreenCompleted", value)
    }

    /**
     * The contains guard yields null for an unset key, so callers never see the 0 default for a
     * missing value.
     */
    override fun getSessionWhenLocationScreenLastSeen(): Int? {
        return if (contains("sessionWhenLocationScreenLastSeen")) getInt("sessionWhenLocationScreenLastSeen", 0) else null
    }

    /**
     * Writing this key makes the contains check above succeed, so the getter stops returning null.
     */
    override fun setSessionWhenLocationScreenLastSeen(value: Int) {
        putInt("sessionWhenLocationScreenLastSeen", value)
    }

    override fun getTimestampWhenLocationScreenLastSeen(): Long? {
        return if (contains("timestampWhenLocationScreenLastSeen")) getLong("timestampWhenLocationScreenLastSeen", 0) else null
    }

    override fun setTimestampWhenLocationScreenLastSeen(value: Long) {
        putLong("timestampWhenLocationScreenLastSeen", value)
    }

    override fun isNotificationsScreenCompleted(): Boolean {
        return getBoolean("notificationsScreenCompleted", false)
    }

    override fun setNotificationsScreenCompleted(value: Boolean) {
        putBoolean("notificationsScreenCompleted", value)
    }

    override fun getSessionWhenNotificationsScreenLastSeen(): Int? {
        return if (contains("sessionWhenNotificationsScreenLastSeen")) getInt("sessionWhenNotificationsScreenLastSeen", 0) else null
    }

    override fun setSessionWhenNotificationsScreenLastSeen(value: Int) {
        putInt("sessionWhenNotificationsScreenLastSeen", value)
    }

    override fun getTimestampWhenNotificationsScreenLastSeen(): Long? {
        return if (contains("timestampWhenNotificationsScreenLastSeen")) getLong("timestampWhenNotificationsScreenLastSeen", 0) else null
    }

    override fun setTimestampWhenNotificationsScreenLastSeen(value: Long) {
        putLong("timestampWhenNotificationsScreenLastSeen", value)
    }

    // The location and notifications screens are recorded by LastSeenWriter; the favourites and
    // terms screens under their own keys. Never stored reads as null.
    override fun getLocationScreenShowedSession(): Int? = getSessionWhenLocationScreenLastSeen()

    override fun getNotificationsScreenShowedSession(): Int? = getSessionWhenNotificationsScreenLastSeen()

    override fun getLocationScreenShowedTimestamp(): Long? = getTimestampWhenLocationScreenLastSeen()

    override fun getNotificationsScreenShowedTimestamp(): Long? = getTimestampWhenNotificationsScreenLastSeen()

    /**
     * No method in this class writes the favourites or terms keys; these getters stay null unless
     * those keys are stored under exactly these names.
     */
    override fun getFavouritesScreenShowedSession(): Int? =
        if (contains("sessionWhenFavouritesScreenLastSeen")) getInt("sessionWhenFavouritesScreenLastSeen", 0) else null

    override fun getTermsAndPrivacyShowedSession(): Int? =
        if (contains("sessionWhenTermsAndPrivacyScreenLastSeen")) getInt("sessionWhenTermsAndPrivacyScreenLastSeen", 0) else null

    override fun getFavouritesScreenShowedTimestamp(): Long? =
        if (contains("timestampWhenFavouritesScreenLastSeen")) getLong("timestampWhenFavouritesScreenLastSeen", 0) else null

    /**
     * The key says TermsAndPrivacy, not TermsAndPrivacyPolicy; renaming it would stop reading
     * values already stored under this name.
     */
    override fun getTermsAndPrivacyPolicyScreenShowedTimestamp(): Long? =
        if (contains("timestampWhenTermsAndPrivacyScreenLastSeen")) getLong("timestampWhenTermsAndPrivacyScreenLastSeen", 0) else null
}
