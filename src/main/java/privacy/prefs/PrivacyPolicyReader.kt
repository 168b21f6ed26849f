/*
 * Read access to the privacy-policy acceptance flag and to the timestamps and session numbers
 * recorded per screen or dialog, each nullable when absent.
 */
package privacy.prefs

interface PrivacyPolicyReader {

    fun isTermsAndPrivacyPolicyAccepted(): Boolean

    fun getTimestampWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(): Long?

    fun getTimestampWhenPrivacyPolicyAcceptedOnDialog(): Long?

    fun getSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen(): Int?

    fun getSessionWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(): Int?

    fun getTimestampWhenPrivacyPolicyAcceptedOnFavouritesScreen(): Long?
}
