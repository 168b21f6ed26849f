/*
 * Stores privacy-policy and regulations state as key-value preferences through the inherited
 * PreferenceHelper, so one object implements all four reader and writer interfaces over a single
 * store. The boolean and version getters return a default when their key is missing. The timestamp
 * and session getters first call contains and return null for a key that was never written. Each
 * value has its own private key constant.
 */
package privacy.prefs

import app.preferences2.PreferenceHelper
import storage.Modifier

class PrivacyPreferences(modifier: Modifier) : PreferenceHelper(modifier), PrivacyPolicyReader, PrivacyPolicyWriter, RegulationsReader, RegulationsWriter {

    /**
     * Reads false until setTermsAndPrivacyPolicyAccepted has stored a value.
     */
    override fun isTermsAndPrivacyPolicyAccepted(): Boolean = getBoolean(TERMS_AND_PRIVACY_POLICY_ACCEPTED_KEY, false)

    override fun setTermsAndPrivacyPolicyAccepted(accepted: Boolean) {
        putBoolean(TERMS_AND_PRIVACY_POLICY_ACCEPTED_KEY, accepted)
    }

    /**
     * Nothing compares the new value with the stored one, so calling this again overwrites the
     * earlier session.
     */
    override fun setSessionWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(session: Int) {
        putInt(SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY, session)
    }

    override fun setSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen(session: Int) {
        putInt(SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY, session)
    }

    /**
     * The contains check keeps a key that was never written apart from a stored 0. With nothing
     * saved this returns null; after setSessionWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(3)
     * it returns 3.
     */
    override fun getSessionWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(): Int? =
        if (contains(SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY)) getInt(SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY, 0) else null

    override fun setTimestampWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(timestamp: Long) {
        putLong(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY, timestamp)
    }

    /**
     * Same pattern with Long values: it returns null before any write and the stored timestamp
     * afterwards, so a stored 0L still comes back as 0L rather than null.
     */
    override fun getTimestampWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(): Long? =
        if (contains(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY)) getLong(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY, 0L) else null

    override fun setTimestampWhenPrivacyPolicyAcceptedOnDialog(timestamp: Long) {
        putLong(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_DIALOG_KEY, timestamp)
    }

    override fun getTimestampWhenPrivacyPolicyAcceptedOnDialog(): Long? =
        if (contains(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_DIALOG_KEY)) getLong(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_DIALOG_KEY, 0L) else null

    override fun getSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen(): Int? =
        if (contains(SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY)) getInt(SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY, 0) else null

    override fun getTimestampWhenPrivacyPolicyAcceptedOnFavouritesScreen(): Long? =
        if (contains(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY)) getLong(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY, 0L) else null

    override fun setTimestampWhenPrivacyPolicyAcceptedOnFavouritesScreen(timestamp: Long) {
        putLong(TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY, timestamp)
    }

    /**
     * Returns a non-null String; when nothing was stored the getString default is returned instead
     * of null.
     */
    override fun getTermsAndPrivacyPolicyAcceptedVersion(): String = getString(TERMS_AND_PRIVACY_POLICY_ACCEPTED_VERSION_KEY, "")

    override fun setTermsAndPrivacyPolicyAcceptedVersion(version: String) {
        putString(TERMS_AND_PRIVACY_POLICY_ACCEPTED_VERSION_KEY, version)
    }

    /**
     * False until a value is written.
     */
    override fun getShouldSendUserRegulations(): Boolean = getBoolean(SHOULD_SEND_USER_REGULATIONS_KEY, false)

    override fun setShouldSendUserRegulations(shouldSend: Boolean) {
        putBoolean(SHOULD_SEND_USER_REGULATIONS_KEY, shouldSend)
    }

    /**
     * The key strings name the stored entries; if one is renamed, values saved under the old key
     * are no longer found.
     */
    companion object {

        private const val TERMS_AND_PRIVACY_POLICY_ACCEPTED_KEY = "termsAndPrivacyPolicyAccepted"
        private const val SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY = "sessionWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen"
        private const val SESSION_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY = "sessionWhenPrivacyPolicyAcceptedOnFavouritesScreen"
        private const val TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_TERMS_AND_POLICY_SCREEN_KEY = "timestampWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen"
        private const val TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_DIALOG_KEY = "timestampWhenPrivacyPolicyAcceptedOnDialog"
        private const val TIMESTAMP_WHEN_PRIVACY_POLICY_ACCEPTED_ON_FAVOURITES_SCREEN_KEY = "timestampWhenPrivacyPolicyAcceptedOnFavouritesScreen"
        private const val TERMS_AND_PRIVACY_POLICY_ACCEPTED_VERSION_KEY = "termsAndPrivacyPolicyAcceptedVersion"
        private const val SHOULD_SEND_USER_REGULATIONS_KEY = "shouldSendUserRegulations"
    }
}
