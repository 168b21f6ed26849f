/*
 * Write access matching PrivacyPolicyReader: it sets the acceptance flag and records a timestamp
 * or session number for each screen or dialog.
 */
package privacy.prefs

interface PrivacyPolicyWriter {

    fun setTermsAndPrivacyPolicyAccepted(accepted: Boolean)

    fun setTimestampWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(timestamp: Long)

    fun setTimestampWhenPrivacyPolicyAcceptedOnDialog(timestamp: Long)

    fun setSessionWhenPrivacyPolicyAcceptedOnFavouritesScreen(session: Int)

    fun setSessionWhenPrivacyPolicyAcceptedOnTermsAndPolicyScreen(session: Int)

    fun setTimestampWhenPrivacyPolicyAcceptedOnFavouritesScreen(timestamp: Long)
}
